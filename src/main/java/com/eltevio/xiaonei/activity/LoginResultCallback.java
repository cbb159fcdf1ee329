/*
 * Side-effect step for the login reply that copies a successful reply into the UserSession
 * singleton. Its static saveSession is also used by RegisterSubscriber with the session it was
 * given.
 */
package com.eltevio.xiaonei.activity;

import com.eltevio.dgc.entity.api.LoginAutoApi;
import com.eltevio.dgc.util.session.UserSession;

import rx.functions.Action1;

/**
 * 登录应答到达时（界面处理之前）把登录信息存进 UserSession
 */
class LoginResultCallback implements Action1<LoginAutoApi> {

    final LoginActivity2 activity;

    LoginResultCallback(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void call(LoginAutoApi result) {
        // Runs for every reply, because saveSession itself ignores null or failed replies.
        saveSession(UserSession.getInstance(), result);
    }

    /** 登录成功的应答写入会话（用户、所在社群、权限、会员等级、凭证）：登录、注册、创建社群后登录共用 */
    static void saveSession(UserSession session, LoginAutoApi result) {
        // A null or failed reply leaves every stored value untouched, so an earlier session
        // survives a refused login.
        if (result == null || !result.isRet()) {
            return;
        }
        session.setString(UserSession.KEY_UID, result.getUid());
        session.setSessionId(result.getSession_id());
        session.setUserName(result.getUser_name());
        session.setPhone(result.getPhone());
        session.setHeadId(result.getTx_id());
        // Marks the session as logged in with the value 1, partway through the field writes.
        session.setLoginState(1);
        // The community kind, domain and user power also come from this reply. After saving, the
        // current community is the one the server returned.
        session.setString(UserSession.KEY_APP_KIND, result.getApp_kind());
        session.setString(UserSession.KEY_APP_DOMAIN, result.getApp_domain());
        session.setInt(UserSession.KEY_USER_POWER, result.getUser_power());
        session.setVipLevel(result.getVip_level());
        session.setString(UserSession.KEY_INVITE_CODE, result.getInvite_code());
        session.setString(UserSession.KEY_USER_TOKEN, result.getUser_token());
        session.setString(UserSession.KEY_SECRET, result.getSecret());
        session.setString(UserSession.KEY_SIGNATURE, result.getSignature());
    }
}
