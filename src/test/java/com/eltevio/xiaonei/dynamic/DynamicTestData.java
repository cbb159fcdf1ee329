/*
 * Builds test state through the app's own API client. login seeds a community-7 user and logs in
 * through CommunityFixture. After that, publish and comment act as the session's uid and read back
 * the newest item.
 */
package com.eltevio.xiaonei.dynamic;

import com.eltevio.api.ApiClient;
import com.eltevio.dgc.entity.api.DynamicReplyApi;
import com.eltevio.dgc.util.session.UserSession;

import java.util.ArrayList;

import server.CommunityFixture;
import server.ServerRule;

import static server.State.record;

/** What the dynamic tests start from, made through the app's own calls. */
public class DynamicTestData {

    /** A user of community 7, logged in on the login screen. */
    public static void login(ServerRule server, String uid, String phone) throws Exception {
        // A null phone gives a user without a verified phone.
        server.state().users.put(uid, record("uid", uid, "phone", phone, "user_name", "用户" + uid, "app_kind", "7"));
        CommunityFixture.login(server, uid);
    }

    /** Publishes a text dynamic as the logged-in user; answers its id. */
    public static int publish(String text) {
        String uid = UserSession.getInstance().getUid();
        ApiClient.getDynamicApi().publishDynamic(uid, text, new ArrayList<>(), "1").toBlocking().first();
        // Fetching one item from offset 0 yields the newest dynamic, so its id is the one just
        // published.
        return ApiClient.getDynamicApi().getDynamicList(null, uid, 0, 1).toBlocking().first().list.get(0).dynamic_id;
    }

    /** Comments on the dynamic, or on a reply; answers the dynamic's newest reply. */
    public static DynamicReplyApi comment(int dynamicId, String replyId, String content) {
        String uid = UserSession.getInstance().getUid();
        // The last argument is 1 for a comment on the dynamic and 2 for a reply under replyId.
        ApiClient.getService().comment(uid, null, dynamicId, replyId, content, replyId == null ? 1 : 2).toBlocking().first();
        return ApiClient.getService().getDynamicReplies(uid, null, dynamicId, 1, 0, 1).toBlocking().first().list.get(0);
    }
}
