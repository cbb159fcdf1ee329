/*
 * Helpers that put a community and its user into the server state and sign users in through the
 * app's real LoginActivity2, so the app's own session code runs as it does in use. pickedPicture
 * writes a small PNG and wraps it the way the photo picker answers. login needs the user's record
 * to exist already, and create runs it only after that record has been stored.
 */
package server;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.eltevio.dgc.photoselector.PhotoItem;
import com.eltevio.xiaonei.activity.LoginActivity2;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import selnotia.coupon.R;
import selnotia.util.Md5Util;

/** A community as ajax/make_shequn.php makes it, and a user of it logged in on the login screen. */
public final class CommunityFixture {

    /** The user has the given power: -2 makes it the founder; others are kept on its account (0 admin, 1 / 2 section manager). */
    public static Map<String, Object> create(ServerRule server, String name, int power) throws Exception {
        State state = server.state();
        // Both ids come from the state's counter, so repeated calls make distinct users and
        // communities.
        String uid = state.newId();
        String appKind = state.newId();
        state.users.put(uid, State.record("uid", uid, "phone", "139" + uid, "app_kind", appKind, "user_power", power));
        // Only a founder (power -2) is stored as the community's uid; for every other power the
        // field is "0".
        Map<String, Object> c = State.record("app_kind", appKind, "app_name", name, "en_name", "club" + appKind, "uid", power == -2 ? uid : "0",
                "user_num", 1, "kind_num", 0, "invite_text", "#" + name + "#" + appKind);
        state.communities.put(appKind, c);
        // Called only after the user record has been stored, because login writes into that
        // record.
        login(server, uid);
        return c;
    }

    /** Logs the account in on the login screen (the server finds it by its uid too), with password secret1 set on it. */
    public static void login(ServerRule server, String uid) throws Exception {
        // This overwrites any earlier pwd, so every user that login touches ends up with the same
        // password.
        server.state().users.get(uid).put("pwd", Md5Util.md5("secret1"));
        LoginActivity2 a = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        ((EditText) a.findViewById(R.id.et_phone)).setText(uid);
        ((EditText) a.findViewById(R.id.et_pwd)).setText("secret1");
        a.findViewById(R.id.tv_login_in).performClick();
        // The login screen finishing is what marks a successful login; if it never finishes,
        // waitFor fails with a timeout.
        ServerRule.waitFor(a::isFinishing);
    }

    /** AddPhotosActivity's answer (RESULT_PHOTOS_CHOSEN): one picture. */
    public static Intent pickedPicture(Context context) throws Exception {
        // The file name is fixed, so each call overwrites the same picture in the cache directory.
        File png = new File(context.getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The PNG format is lossless, so Android ignores the quality of 100; the 8×8 bitmap
            // exists only so that a real image file is on disk.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoItem item = new PhotoItem();
        item.setPath(png.getPath());
        ArrayList<PhotoItem> picked = new ArrayList<>();
        picked.add(item);
        return new Intent().putExtra("chosen_photos_data", picked);
    }
}
