package server;

import com.eltevio.dgc.util.session.UserSession;

import java.util.Map;

/** A community made as ajax/make_shequn.php makes it, its founder logged in as the app's login leaves UserSession. */
public final class CommunityFixture {

    private CommunityFixture() {
    }

    public static Map<String, Object> create(ServerRule server, String name, int power) throws Exception {
        // UserSession is a singleton holding the first test's preferences: start each test from none.
        java.lang.reflect.Field instance = UserSession.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        State state = server.state();
        String uid = state.newId();
        String appKind = state.newId();
        state.users.put(uid, State.record("uid", uid, "phone", "13800000000", "pwd", "pw", "user_name", "老王", "app_kind", appKind, "session_id", "s" + uid));
        Map<String, Object> c = State.record("app_kind", appKind, "app_name", name, "en_name", "club", "app_desc", "简介", "app_logo", null,
                "uid", uid, "user_num", 1, "kind_num", 0, "invite_text", "#" + name + "#" + appKind);
        state.communities.put(appKind, c);
        UserSession s = UserSession.getInstance();
        s.setString(UserSession.KEY_UID, uid);
        s.setString(UserSession.KEY_SESSION_ID, "s" + uid);
        s.setString(UserSession.KEY_USER_NAME, "老王");
        for (String key : new String[]{UserSession.KEY_APP_KIND, UserSession.KEY_APP_ID, UserSession.KEY_COMMUNITY_ID, UserSession.KEY_CHANNEL_ID}) {
            s.setString(key, appKind);
        }
        s.setInt(UserSession.KEY_USER_POWER, power);
        return c;
    }
}
