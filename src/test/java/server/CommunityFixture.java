package server;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.eltevio.dgc.photoselector.PhotoItem;
import com.eltevio.dgc.util.session.UserSession;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

/** A community as ajax/make_shequn.php makes it, its founder logged in as login leaves UserSession. */
public final class CommunityFixture {

    public static Map<String, Object> create(ServerRule server, String name, int power) throws Exception {
        State state = server.state();
        String uid = state.newId();
        String appKind = state.newId();
        state.users.put(uid, State.record("uid", uid, "app_kind", appKind, "session_id", "s" + uid));
        Map<String, Object> c = State.record("app_kind", appKind, "app_name", name, "uid", uid, "user_num", 1, "kind_num", 0,
                "invite_text", "#" + name + "#" + appKind);
        state.communities.put(appKind, c);
        UserSession s = UserSession.getInstance();
        s.setString(UserSession.KEY_UID, uid);
        s.setString(UserSession.KEY_SESSION_ID, "s" + uid);
        for (String key : new String[]{UserSession.KEY_APP_KIND, UserSession.KEY_APP_ID, UserSession.KEY_COMMUNITY_ID, UserSession.KEY_CHANNEL_ID}) {
            s.setString(key, appKind);
        }
        s.setInt(UserSession.KEY_USER_POWER, power);
        return c;
    }

    /** AddPhotosActivity's answer (result 99): one picture. */
    public static Intent pickedPicture(Context context) throws Exception {
        File png = new File(context.getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoItem item = new PhotoItem();
        item.setPath(png.getPath());
        ArrayList<PhotoItem> picked = new ArrayList<>();
        picked.add(item);
        return new Intent().putExtra("chosen_photos_data", picked);
    }
}
