// Part of the stand-in for the app's server, which can't be had here (see StubServer).
package server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.State.fail;
import static server.State.ok;
import static server.State.record;

/** Dynamics: the feed, publishing, a dynamic's detail, replies, sub-replies and praise. */
final class DynamicEndpoints {

    private DynamicEndpoints() {
    }

    static void register(StubServer server) {
        State state = server.state;
        Map<String, Map<String, Object>> dynamics = new LinkedHashMap<>();
        Map<String, Map<String, Object>> replies = new LinkedHashMap<>();
        Map<String, Map<String, Object>> subReplies = new LinkedHashMap<>();
        // "kind:id:uid" for each praise a user gives (kind d = dynamic, r = reply, s = sub-reply).
        Set<String> praises = new HashSet<>();
        server.on("comm/comm_up_img", r -> {
            if (r.file() == null || r.file().length == 0) {
                return fail("没有收到图片");
            }
            String id = state.newId();
            state.files.put(id, r.file());
            return ok("img_id", id);
        });
        server.on("dynamic/add_dynamic_check", r -> {
            Map<String, Object> refusal = refusal(state, r.get("uid"));
            return refusal != null ? refusal : ok();
        });
        server.on("dynamic/add_dynamic", r -> {
            Map<String, Object> user = state.users.get(r.get("uid"));
            List<String> imgIds = r.getAll("img_ids");
            if (refusal(state, r.get("uid")) != null) {
                return refusal(state, r.get("uid"));
            }
            if (CommunityEndpoints.isEmpty(r.get("text")) && imgIds.isEmpty()) {
                return fail("动态内容不能为空");
            }
            if (imgIds.size() > 9 || !state.files.keySet().containsAll(imgIds)) {
                return fail("图片无效");
            }
            String id = state.newId();
            dynamics.put(id, record("dynamic_id", Integer.parseInt(id), "uid", user.get("uid"), "app_kind", user.get("app_kind"),
                    "user_name", user.get("user_name"), "content", r.get("text"), "img_list", new ArrayList<>(imgIds)));
            return ok("dynamic_id", Integer.parseInt(id));
        });
        // The feed of app_kind (or of the user's community), newest first.
        server.on("dynamic/get_dynamic_lists", r -> {
            Map<String, Object> user = state.users.get(r.get("uid"));
            Object kind = !CommunityEndpoints.isEmpty(r.get("app_kind")) ? r.get("app_kind") : user == null ? null : user.get("app_kind");
            List<Map<String, Object>> feed = new ArrayList<>();
            for (Map<String, Object> d : dynamics.values()) {
                if (kind != null && kind.equals(d.get("app_kind"))) {
                    feed.add(0, record("dynamic_id", d.get("dynamic_id"), "user_name", d.get("user_name"), "content", d.get("content"),
                            "praise_num", String.valueOf(count(praises, "d:" + d.get("dynamic_id"))),
                            "reply_num", String.valueOf(children(replies, "dynamic_id", d.get("dynamic_id")).size())));
                }
            }
            return page(feed, r);
        });
        server.on("dynamic/get_dynamic", r -> {
            Map<String, Object> d = dynamics.get(r.get("dynamic_id"));
            if (d == null) {
                return fail("动态不存在或已删除");
            }
            return ok("dynamic_id", d.get("dynamic_id"), "user_name", d.get("user_name"), "content", d.get("content"),
                    "img_list", d.get("img_list"), "img_ids", String.join(",", (List<String>) d.get("img_list")),
                    "isPraise", praises.contains("d:" + d.get("dynamic_id") + ":" + r.get("uid")),
                    "praise_num", String.valueOf(count(praises, "d:" + d.get("dynamic_id"))));
        });
        server.on("dynamic/get_dynamic_replys", r -> {
            List<Map<String, Object>> list = rows(children(replies, "dynamic_id", r.get("dynamic_id")), praises, "r", "reply_id", r.get("uid"));
            for (Map<String, Object> row : list) {
                row.put("sub_reply_num", children(subReplies, "reply_id", row.get("reply_id")).size());
            }
            return page(list, r);
        });
        server.on("dynamic/get_dynamic_sub_replys",
                r -> page(rows(children(subReplies, "reply_id", r.get("reply_id")), praises, "s", "sub_id", r.get("uid")), r));
        // op 1: a reply to the dynamic; op 2: a sub-reply under reply_id.
        server.on("dynamic/add_dynamic_reply", r -> {
            Map<String, Object> user = state.users.get(r.get("uid"));
            Map<String, Object> d = dynamics.get(r.get("dynamic_id"));
            Map<String, Object> parent = replies.get(r.get("reply_id"));
            String content = r.get("content");
            if (user == null || d == null) {
                return fail(user == null ? "请先登录" : "动态不存在或已删除");
            }
            if (CommunityEndpoints.isEmpty(content) || content.length() > 1000) {
                return fail("评论内容为空或超过1000字");
            }
            String id = state.newId();
            if (r.getInt("op", 1) == 1) {
                replies.put(id, record("reply_id", id, "dynamic_id", d.get("dynamic_id"), "uid", user.get("uid"), "user_name",
                        user.get("user_name"), "tx_id", user.get("tx_id"), "content", content, "reply_time_i", System.currentTimeMillis() / 1000));
                return ok("reply_id", id);
            }
            if (parent == null || !d.get("dynamic_id").equals(parent.get("dynamic_id"))) {
                return fail("回复的评论不存在");
            }
            subReplies.put(id, record("sub_id", id, "reply_id", parent.get("reply_id"), "uid", user.get("uid"),
                    "user_name", user.get("user_name"), "content", content));
            return ok("sub_id", id);
        });
        // Praises, or takes the praise back: op 1 the dynamic, op 2 reply_id, op 3 sub_id.
        server.on("dynamic/dynamic_praise", r -> {
            int op = r.getInt("op", 0);
            String field = op == 1 ? "dynamic_id" : op == 2 ? "reply_id" : "sub_id";
            Map<String, Object> target = (op == 1 ? dynamics : op == 2 ? replies : op == 3 ? subReplies : new LinkedHashMap<String, Map<String, Object>>())
                    .get(r.get(field));
            if (state.users.get(r.get("uid")) == null || target == null) {
                return fail(target == null ? "点赞的内容不存在" : "请先登录");
            }
            String key = "drs".charAt(op - 1) + ":" + r.get(field) + ":" + r.get("uid");
            if (!praises.remove(key)) {
                praises.add(key);
            }
            return ok("isPraise", praises.contains(key));
        });
        server.on("dynamic/del_dynamic", r -> {
            Map<String, Object> d = dynamics.get(r.get("dynamic_id"));
            if (d == null || !d.get("uid").equals(r.get("uid"))) {
                return fail(d == null ? "动态不存在或已删除" : "只能删除自己的动态");
            }
            dynamics.remove(r.get("dynamic_id"));
            return ok();
        });
        // A share URL for a post, or for a dynamic (no post_id).
        server.on("post_wap/share_post", r -> r.get("post_id") != null
                ? state.posts.containsKey(r.get("post_id")) ? ok("url", "http://127.0.0.1:" + server.port() + "/post/" + r.get("post_id")) : fail("帖子不存在")
                : dynamics.get(r.get("dynamic_id")) == null ? fail("动态不存在或已删除")
                : ok("url", "http://127.0.0.1:" + server.port() + "/share/dynamic?id=" + r.get("dynamic_id")));
    }

    /** Why the user may not publish, or null: unknown, or no verified phone. */
    static Map<String, Object> refusal(State state, String uid) {
        Map<String, Object> user = state.users.get(uid);
        if (user == null) {
            return fail("请先登录");
        }
        return CommunityEndpoints.isEmpty((String) user.get("phone"))
                ? record("ret", false, "msg", "发布动态前请先验证手机号", "need_auth_phone", true) : null;
    }

    /** One page: begin and end are positions in the list. */
    private static Map<String, Object> page(List<Map<String, Object>> list, Request r) {
        int begin = r.getInt("begin", 0);
        return ok("list", State.page(list, begin, r.getInt("end", begin + 15) - begin));
    }

    /** Replies or sub-replies as the user sees them, newest first: with their praise count and the user's praise. */
    private static List<Map<String, Object>> rows(List<Map<String, Object>> records, Set<String> praises, String kind, String idField, String uid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> record : records) {
            Map<String, Object> row = new LinkedHashMap<>(record);
            row.put("isPraise", praises.contains(kind + ":" + record.get(idField) + ":" + uid));
            row.put("praise_num", String.valueOf(count(praises, kind + ":" + record.get(idField))));
            rows.add(0, row);
        }
        return rows;
    }

    /** Praises given to one item ("kind:id"). */
    private static int count(Set<String> praises, String item) {
        int n = 0;
        for (String key : praises) {
            n += key.startsWith(item + ":") ? 1 : 0;
        }
        return n;
    }

    /** Records whose field holds the value (compared as text). */
    private static List<Map<String, Object>> children(Map<String, Map<String, Object>> records, String field, Object value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : records.values()) {
            if (String.valueOf(record.get(field)).equals(String.valueOf(value))) {
                found.add(record);
            }
        }
        return found;
    }
}
