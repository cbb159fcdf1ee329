// Part of the stand-in for the app's server, which can't be had here (see StubServer).
package server;

import java.util.List;
import java.util.Map;

import static server.State.fail;
import static server.State.ok;
import static server.State.record;

/** Communities: creation, search, the invite text a clipboard query finds, switching, scanned texts, images. */
final class CommunityEndpoints {

    private CommunityEndpoints() {
    }

    static void register(StubServer server) {
        State state = server.state;
        // createCommunity: the founder's account and the community, answered with both ids.
        server.on("ajax/make_shequn.php", r -> {
            if (isEmpty(r.get("phone")) || isEmpty(r.get("pwd")) || isEmpty(r.get("ch_name"))) {
                return fail("请填写完整的社群信息");
            }
            if (state.findUser("phone", r.get("phone")) != null) {
                return fail("该手机号已注册");
            }
            String uid = state.newId();
            String appKind = state.newId();
            state.users.put(uid, record("uid", uid, "phone", r.get("phone"), "pwd", r.get("pwd"), "user_name", r.get("name"),
                    "app_kind", appKind, "tx_id", "0"));
            state.communities.put(appKind, record("app_kind", appKind, "app_name", r.get("ch_name"), "en_name", r.get("en_name"),
                    "app_desc", r.get("desc"), "app_logo", r.get("logo"), "uid", uid, "user_num", 1, "kind_num", 0,
                    "invite_text", "#" + r.get("ch_name") + "#" + appKind));
            return ok("uid", uid, "app_kind", appKind);
        });
        server.on("souldownload/search_app", r -> {
            List<Map<String, Object>> found = State.matching(state.communities.values(), r.get("search_key"), "app_name", "en_name", "app_desc");
            return ok("list", State.page(found, r.getInt("begin", 0), r.getInt("len", 20)));
        });
        // queryCommunity: a copied text holding a community's invite text names the community and its inviter.
        server.on("souldownload/get_inviter", r -> {
            for (Map<String, Object> community : state.communities.values()) {
                if (r.get("invite_text") != null && r.get("invite_text").contains((String) community.get("invite_text"))) {
                    return ok("uid", community.get("uid"), "invite_text", community.get("invite_text"));
                }
            }
            return fail("没有找到对应的社区");
        });
        // switchApp: the user d_uid enters the community d_app_kind it belongs to.
        server.on("souldownload/switch_app", r -> {
            Map<String, Object> user = state.users.get(r.get("d_uid"));
            return user != null && state.communities.containsKey(r.get("d_app_kind")) && r.get("d_app_kind").equals(user.get("app_kind"))
                    ? ok() : fail("无法进入该社群");
        });
        // A scanned text naming a community (its id or invite text) leads to that community's page.
        server.on("souldownload/scan", r -> {
            String text = r.get("url");
            for (Map<String, Object> community : state.communities.values()) {
                if (text != null && (text.equals(community.get("app_kind")) || text.equals(community.get("invite_text")))) {
                    return ok("url", "http://127.0.0.1:" + server.port() + "/souldownload/app_info?d_app_kind=" + community.get("app_kind"));
                }
            }
            return fail("无法识别该二维码");
        });
        // The page a scanned community's URL opens: its name and description.
        server.on("souldownload/app_info", r -> {
            Map<String, Object> c = state.communities.get(r.get("d_app_kind"));
            return c == null ? page("社群不存在", "") : page(escape(c.get("app_name")), "<p>" + escape(c.get("app_desc")) + "</p>");
        });
        server.on("terms.html", r -> page("服务条款", "<p>使用本应用即表示你同意：发布的内容须合法、真实，不得侵犯他人权益；"
                + "社群由其创建者管理，付费内容与会员费用按页面所示价格收取；我们只为提供服务而保存你提交的资料。</p>"));
        // An uploaded image, as the image URLs (comm_cut_img_url) fetch it.
        server.on("comm/comm_cut_img", r -> state.files.containsKey(r.get("id")) ? state.files.get(r.get("id")) : fail("没有该图片"));
    }

    /** A plain HTML page with the title as its heading. */
    static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    static String escape(Object text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
