// Part of the stand-in for the app's server, which can't be had here (see StubServer).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static server.State.fail;
import static server.State.ok;
import static server.State.record;

/**
 * Community pages: info, editing, QR, command and invite code, V verification, member price, settings, invites.
 * A session id names the user whose record holds it under "session_id"; the app itself is the
 * community record under app_kind "selnotia_coupon" (its version_code and update_info).
 */
final class CommunityPageEndpoints {

    private CommunityPageEndpoints() {
    }

    static void register(StubServer server) {
        State state = server.state;
        Function<Request, Map<String, Object>> community = r -> state.communities.get(r.get("app_kind"));
        Function<Request, Map<String, Object>> session = r -> state.findUser("session_id", r.get("session_id"));
        // getCommunityPage: the community as its creation and later edits left it.
        server.on("app/app_shequn_page", r -> {
            Map<String, Object> c = community.apply(r);
            return c == null ? fail("社群不存在")
                    : ok("app_name", c.get("app_name"), "en_name", c.get("en_name"), "app_logo", c.get("app_logo"),
                    "app_desc", c.get("app_desc"), "app_url", "localhost:" + server.port() + "/shequn/" + c.get("app_kind"),
                    "user_cnt", c.get("user_num"), "kind_cnt", c.get("kind_num"), "kind_list", c.getOrDefault("kind_list", new ArrayList<>()));
        });
        // updateCommunityInfo: only the founder may change name, description and logo.
        server.on("app/save_app_info", r -> {
            Map<String, Object> c = community.apply(r);
            if (c == null || !c.get("uid").equals(r.get("uid"))) {
                return fail("没有修改权限");
            }
            if (CommunityEndpoints.isEmpty(r.get("app_name"))) {
                return fail("社群名称不能为空");
            }
            if (r.get("logo") != null && !r.get("logo").equals(c.get("app_logo")) && !state.files.containsKey(r.get("logo"))) {
                return fail("图标不存在");
            }
            c.put("app_name", r.get("app_name"));
            c.put("app_desc", r.get("app_desc"));
            c.put("app_logo", r.get("logo"));
            return ok();
        });
        server.on("app/vip_getconfig", r -> {
            Map<String, Object> c = community.apply(r);
            return c == null || c.get("vip_money") == null ? fail("尚未设置会员价格")
                    : ok("money", c.get("vip_money"), "vip_times", c.get("vip_times"));
        });
        server.on("app/vip_setconfig", r -> {
            Map<String, Object> c = community.apply(r);
            int times = r.getInt("vip_times", -1);
            int money = r.get("money") != null && r.get("money").matches("\\d{1,5}") ? Integer.parseInt(r.get("money")) : 0;
            if (c == null || times < 0 || times > 5 || money < 2 || money > 20000) {
                return fail("会员价格设置有误");
            }
            // The founder, who sets the price, must have a phone (need_auth_phone), as for publishing a dynamic.
            if (DynamicEndpoints.refusal(state, (String) c.get("uid")) != null) {
                return DynamicEndpoints.refusal(state, (String) c.get("uid"));
            }
            c.put("vip_money", String.valueOf(money));
            c.put("vip_times", times);
            return ok();
        });
        // checkUpdate: the app's published version.
        server.on("app/app_info", r -> {
            Map<String, Object> app = community.apply(r);
            return app == null ? fail("没有版本信息") : ok("version_code", app.get("version_code"), "update_info", app.get("update_info"));
        });
        server.on("app/user_auth_apply", r -> {
            Map<String, Object> user = session.apply(r);
            List<String> images = new ArrayList<>(r.getAll("identity_img_id"));
            images.add(r.get("auth_img_id"));
            if (user == null || !state.communities.containsKey(r.get("app_kind"))) {
                return fail("请先登录");
            }
            for (String name : new String[]{"real_name", "phone", "id_number", "industry", "organization", "job", "auth_name"}) {
                if (CommunityEndpoints.isEmpty(r.get(name))) {
                    return fail("请填写完整的认证信息");
                }
            }
            if (images.size() != 3 || !state.files.keySet().containsAll(images)) {
                return fail("请上传认证图片");
            }
            user.put("v_apply", record("app_kind", r.get("app_kind"), "real_name", r.get("real_name"), "img_ids", images, "status", 1));
            return ok();
        });
        server.on("app/get_user_auth_info", r -> {
            Map<String, Object> user = session.apply(r);
            if (user == null) {
                return fail("请先登录");
            }
            Map<?, ?> apply = (Map<?, ?>) user.getOrDefault("v_apply", record("status", 0));
            return ok("status", r.get("app_kind").equals(apply.get("app_kind")) ? apply.get("status") : 0);
        });
        server.on("souldownload/get_invite_text", r -> {
            Map<String, Object> c = community.apply(r);
            return c == null || session.apply(r) == null ? fail("请先登录")
                    : ok("invite_text", c.get("invite_text"));
        });
        server.on("souldownload/get_invite_pw", r -> {
            Map<String, Object> c = community.apply(r);
            Map<String, Object> user = r.get("uid") != null ? state.users.get(r.get("uid")) : session.apply(r);
            if (c == null || user == null) {
                return fail("请先登录");
            }
            Object pw = c.computeIfAbsent("invite_pw", k -> String.valueOf(100000 + Integer.parseInt(state.newId())));
            return ok("invite_pw", pw, "invite_text", c.get("invite_text"), "uid", user.get("uid"),
                    "invite_url", "http://localhost:" + server.port() + "/invite?app_kind=" + c.get("app_kind") + "&pw=" + pw + "&uid=" + user.get("uid"));
        });
        server.on("souldownload/get_invite_info", r -> {
            Map<String, Object> c = community.apply(r);
            return c == null ? fail("社群不存在")
                    : ok("score", c.getOrDefault("invite_score", 10), "invite_text", c.get("invite_text"),
                    "copy_text", "快来加入“" + c.get("app_name") + "”：", "list", c.getOrDefault("invite_records", new ArrayList<>()));
        });
        server.on("souldownload/set_invite_score", r -> {
            Map<String, Object> user = state.users.get(r.get("uid"));
            Map<String, Object> c = user == null ? null : state.communities.get(user.get("app_kind"));
            int score = r.getInt("score", 0);
            if (c == null || !c.get("uid").equals(user.get("uid"))) {
                return fail("没有设置权限");
            }
            if (score < 1 || score > 1000) {
                return fail("设置的积分范围在1～1000之间");
            }
            c.put("invite_score", score);
            return ok();
        });
        // App settings, kept in the community's "settings" as key -> int.
        server.on("app/get_app_setting_key", r -> {
            Map<String, Object> user = session.apply(r);
            Map<String, Object> c = user == null ? null : state.communities.get(user.get("app_kind"));
            return c == null ? fail("请先登录")
                    : record("key", r.get("setting_key"), "setting", settings(c).getOrDefault(r.get("setting_key"), 0));
        });
        server.on("app/save_app_settings", r -> {
            Map<String, Object> user = session.apply(r);
            Map<String, Object> c = community.apply(r);
            if (user == null || c == null || !c.get("uid").equals(user.get("uid"))) {
                return fail("没有设置权限");
            }
            for (JsonElement e : JsonParser.parseString(r.get("kv")).getAsJsonArray()) {
                settings(c).put(e.getAsJsonObject().get("key").getAsString(), e.getAsJsonObject().get("setting").getAsInt());
            }
            return ok();
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> settings(Map<String, Object> community) {
        return (Map<String, Object>) community.computeIfAbsent("settings", k -> new LinkedHashMap<>());
    }
}
