// Part of the stand-in for the app's server, which can't be had here (see StubServer).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static server.CommunityEndpoints.isEmpty;
import static server.Request.text;
import static server.State.fail;
import static server.State.list;
import static server.State.ok;
import static server.State.record;

/** Accounts: login, sign-up and SMS codes, admin sign-up, password reset, member search. */
final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(StubServer server) {
        State state = server.state;
        Random random = new Random();
        // login: the account by phone (the create screen logs in by uid) and the password's MD5.
        server.on("c/login_app_comm2", r -> {
            JsonObject key = r.decoded("key");
            Map<String, Object> user = state.findUser("phone", text(key, "phone"));
            if (user == null) {
                user = state.users.get(text(key, "phone"));
            }
            if (user == null) {
                return fail("该账号不存在");
            }
            if (!user.get("pwd").equals(text(key, "pwd"))) {
                return fail("密码错误");
            }
            return session(state, user);
        });
        // The code is "texted": kept as the last code sent to the phone, for the check that follows.
        server.on("sms/send_sms_code", r -> {
            JsonObject data = r.decoded("data");
            String phone = text(data, "phone");
            if (isEmpty(phone)) {
                return fail("请输入手机号");
            }
            boolean known = state.findUser("phone", phone) != null;
            if ("find_pwd".equals(text(data, "type")) != known) {
                return fail(known ? "该手机号已注册" : "该手机号未注册");
            }
            state.smsCodes.put(phone, String.valueOf(100000 + random.nextInt(900000)));
            return ok();
        });
        server.on("c/regist_auto_new", r -> {
            JsonObject key = r.decoded("key");
            String phone = text(key, "phone");
            if (!codeMatches(state, phone, text(key, "auth_code"))) {
                return fail("验证码错误");
            }
            if (state.findUser("phone", phone) != null) {
                return fail("该手机号已注册");
            }
            // An invited user joins the inviter's community, which counts the member and records the invite.
            Map<String, Object> inviter = state.users.get(text(key, "invited"));
            String uid = state.newId();
            Map<String, Object> user = record("uid", uid, "phone", phone, "pwd", text(key, "pwd"), "user_name", text(key, "nick_name"),
                    "country_code", text(key, "country_code"), "app_kind", inviter == null ? null : inviter.get("app_kind"),
                    "invited", text(key, "invited"), "tx_id", "0");
            state.users.put(uid, user);
            Map<String, Object> c = state.communities.get(user.get("app_kind"));
            if (c != null) {
                c.put("user_num", ((Number) c.getOrDefault("user_num", 0)).intValue() + 1);
                list(c, "invite_records").add(record("to_user_name",
                        user.get("user_name"), "addtime", System.currentTimeMillis() / 1000, "to_integ", c.getOrDefault("invite_score", 10)));
            }
            return session(state, user);
        });
        server.on("service/c/check_user_name.jsp", r ->
                isEmpty(r.get("user_name")) ? fail("请输入用户名")
                        : state.findUser("user_name", r.get("user_name")) != null ? fail("该用户名已经被使用了") : ok());
        server.on("ajax/reg.php", r -> {
            if (!codeMatches(state, r.get("phone"), r.get("code"))) {
                return fail("验证码错误");
            }
            if (isEmpty(r.get("pwd")) || !r.get("pwd").equals(r.get("re_pwd"))) {
                return fail("两次输入的密码不一致");
            }
            if (state.findUser("phone", r.get("phone")) != null || state.findUser("user_name", r.get("name")) != null) {
                return fail("该手机号或用户名已注册");
            }
            String uid = state.newId();
            state.users.put(uid, record("uid", uid, "phone", r.get("phone"), "pwd", r.get("pwd"), "user_name", r.get("name"),
                    "qq", r.get("qq"), "email", r.get("email"), "country_code", r.get("nation_code"), "admin", true, "tx_id", "0"));
            return ok("uid", uid);
        });
        // reset (reback_user_pwd) and the admin's reset (reback_user_pwd2): the new password's MD5.
        StubServer.Endpoint reset = r -> {
            Map<String, Object> user = state.findUser("phone", r.get("phone"));
            if (user == null) {
                return fail("该手机号未注册");
            }
            if (!codeMatches(state, r.get("phone"), r.get("sms_code"))) {
                return fail("验证码错误");
            }
            user.put("pwd", r.get("new_pwd"));
            return ok();
        };
        server.on("c/reback_user_pwd", reset);
        server.on("c/reback_user_pwd2", reset);
        // The members of the searching user's community whose names hold the key, a page at a time.
        server.on("app/app_shequn_search", r -> {
            Map<String, Object> me = state.users.get(r.get("uid"));
            if (me == null || me.get("app_kind") == null) {
                return fail("请先登录");
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> user : State.matching(state.users.values(), r.get("search"), "user_name")) {
                if (me.get("app_kind").equals(user.get("app_kind"))) {
                    found.add(record("uid", user.get("uid"), "user_name", user.get("user_name")));
                }
            }
            return ok("list", State.page(found, r.getInt("begin", 0), r.getInt("plen", 12)));
        });
    }

    /** A new session with the credentials the pay calls check; the user's community, power, VIP level and invite code (its uid). */
    private static Map<String, Object> session(State state, Map<String, Object> user) throws Exception {
        user.put("session_id", "s" + state.newId());
        user.put("user_token", UUID.randomUUID().toString());
        user.put("secret", UUID.randomUUID().toString());
        user.put("signature", PayEndpoints.md5(user.get("uid") + ":" + user.get("secret")));
        Map<String, Object> community = state.communities.getOrDefault(user.get("app_kind"), record());
        return ok("uid", user.get("uid"), "session_id", user.get("session_id"), "user_name", user.get("user_name"),
                "phone", user.get("phone"), "tx_id", user.get("tx_id"), "app_kind", user.get("app_kind"), "app_domain", community.get("en_name"),
                "user_power", state.power(user), "vip_level", user.getOrDefault("vip_level", 0), "invite_code", user.get("uid"),
                "user_token", user.get("user_token"), "secret", user.get("secret"), "signature", user.get("signature"));
    }

    /** The code last texted to the phone; a code is good once. */
    private static boolean codeMatches(State state, String phone, String code) {
        return phone != null && code != null && code.equals(state.smsCodes.get(phone)) && state.smsCodes.remove(phone) != null;
    }

}
