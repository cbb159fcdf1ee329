/*
 * Singleton over one private SharedPreferences file, user_session, opened with the application
 * context on the first getInstance. The typed getters and setters map onto the KEY_ constants, and
 * every write goes through apply. apply returns at once and reaches disk in the background, while
 * later reads in the same process already see the new value. The app id, community, channel and
 * gid getters all read the single app_kind entry, so writing that one key changes them all.
 */
package com.eltevio.dgc.util.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.eltevio.dgc.MainApplication;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/**
 * 登录会话：登录状态、用户与社群的各项 id，保存在 SharedPreferences 里。
 * 登录、注册和创建社群时写入，各页面读取。
 */
public class UserSession {

    /**
     * The keys are public so callers can also read and write any entry through getString,
     * setString, getInt and setInt.
     */
    public static final String KEY_UID = "uid";
    public static final String KEY_SESSION_ID = "session_id";
    public static final String KEY_USER_TOKEN = "user_token";
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_HEAD_ID = "head_id";
    public static final String KEY_OS = "os";
    public static final String KEY_LOGIN_STATE = "login_state";
    /** 用户所在的社群：app_kind、app_id、community_id、channel_id、gid 都是它。 */
    public static final String KEY_APP_KIND = "app_kind";
    public static final String KEY_APP_DOMAIN = "app_domain";
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_LONGITUDE = "longitude";
    public static final String KEY_SECRET = "secret";
    public static final String KEY_SIGNATURE = "signature";
    public static final String KEY_INVITE_CODE = "invite_code";
    public static final String KEY_INVITE_TYPE = "invite_type";
    /** 管理级别：-1 无，0 / -2 社群管理员，1 / 2 版块管理员。 */
    public static final String KEY_USER_POWER = "user_power";
    public static final String KEY_VIP_LEVEL = "vip_level";
    public static final String KEY_OPEN_HOT_REC_AUTO = "open_hot_rec_auto";
    public static final String KEY_APP_REC_POST_TYPE = "app_rec_post_type";
    /** 管理的版块 id，逗号分隔。 */
    public static final String KEY_MANAGED_KIND_IDS = "managed_kind_ids";
    public static final String KEY_FLAGGED_TEXT = "flagged_text";
    public static final String KEY_UNFLAGGED_TEXT = "unflagged_text";

    private static UserSession instance;

    private final SharedPreferences prefs;

    private UserSession(Context context) {
        prefs = context.getSharedPreferences("user_session", Context.MODE_PRIVATE);
    }

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            // MainApplication.getInstance must already return a Context here, since the
            // preferences are opened from it on this first call.
            instance = new UserSession(MainApplication.getInstance());
        }
        return instance;
    }

    public String getString(String key) {
        // Keys never written read as null, so every String getter built on this can return null.
        return prefs.getString(key, null);
    }

    public void setString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /** 注册时随邀请一起提交的整数值所用的键。 */
    public String getIntKey() {
        // Returns the key name itself, not the stored value; read the value with getInt.
        return KEY_INVITE_TYPE;
    }

    public String getUid() {
        return getString(KEY_UID);
    }

    /** 退出登录时传 -1。 */
    public void setUid(int uid) {
        // The uid is stored as text, so getUid returns for example "-1" rather than an int.
        setString(KEY_UID, String.valueOf(uid));
    }

    /** null 表示未登录。 */
    public String getSessionId() {
        return getString(KEY_SESSION_ID);
    }

    public void setSessionId(String sessionId) {
        setString(KEY_SESSION_ID, sessionId);
    }

    public String getToken() {
        return getString(KEY_USER_TOKEN);
    }

    public String getUserName() {
        return getString(KEY_USER_NAME);
    }

    public void setUserName(String userName) {
        setString(KEY_USER_NAME, userName);
    }

    public String getPhone() {
        return getString(KEY_PHONE);
    }

    public void setPhone(String phone) {
        setString(KEY_PHONE, phone);
    }

    public void setHeadId(String headId) {
        setString(KEY_HEAD_ID, headId);
    }

    public String getOs() {
        return getString(KEY_OS);
    }

    public void setOs(String os) {
        setString(KEY_OS, os);
    }

    /**
     * Stored as an int under login_state and written through setInt.
     */
    public void setLoginState(int state) {
        setInt(KEY_LOGIN_STATE, state);
    }

    public String getAppKind() {
        return getString(KEY_APP_KIND);
    }

    public String getAppId() {
        return getAppKind();
    }

    public String getAppDomain() {
        return getString(KEY_APP_DOMAIN);
    }

    public String getCommunityId() {
        return getAppKind();
    }

    public String getChannelId() {
        return getAppKind();
    }

    public String getGid() {
        return getAppKind();
    }

    public String getLatitude() {
        // Unlike the other String getters, the coordinates read as "0" when never stored instead
        // of null.
        return prefs.getString(KEY_LATITUDE, "0");
    }

    public String getLongitude() {
        return prefs.getString(KEY_LONGITUDE, "0");
    }

    public String getSecret() {
        return getString(KEY_SECRET);
    }

    public String getSignature() {
        return getString(KEY_SIGNATURE);
    }

    public String getInviteCode() {
        return getString(KEY_INVITE_CODE);
    }

    public int getUserPower() {
        // The default of -1 means no management rights when nothing has been stored.
        return getInt(KEY_USER_POWER, -1);
    }

    /** 社群管理员（级别 0 或 -2）。 */
    public boolean isAdmin() {
        int power = getUserPower();
        // Only levels 0 and -2 count; board managers at 1 or 2 get false.
        return power == 0 || power == -2;
    }

    public Collection<String> getManagedKindIds() {
        String ids = getString(KEY_MANAGED_KIND_IDS);
        // A missing or empty value gives an empty immutable list.
        if (TextUtils.isEmpty(ids)) {
            return Collections.emptyList();
        }
        // Splits on commas, so "3,7" gives ["3", "7"] and a trailing comma adds nothing. The list
        // is fixed-size, so callers cannot add to it or remove from it.
        return Arrays.asList(ids.split(","));
    }

    public int getArrivalVipLevel() {
        // Reads the vip_level key that setVipLevel writes, with 0 when nothing has been stored.
        return getInt(KEY_VIP_LEVEL, 0);
    }

    public void setVipLevel(int level) {
        setInt(KEY_VIP_LEVEL, level);
    }

    /** 0 表示开启自动热门推荐。 */
    public int getOpenHotRecAuto() {
        return getInt(KEY_OPEN_HOT_REC_AUTO, 0);
    }

    /** 0 表示本地未知，需向服务器查询。 */
    public int getAppRecPostType() {
        return getInt(KEY_APP_REC_POST_TYPE, 0);
    }

    public CharSequence getFlaggedText() {
        // Returned as a CharSequence for direct use in TextView.setText, with a built-in label
        // when nothing is stored.
        return prefs.getString(KEY_FLAGGED_TEXT, "精");
    }

    public CharSequence getUnflaggedText() {
        return prefs.getString(KEY_UNFLAGGED_TEXT, "精");
    }
}
