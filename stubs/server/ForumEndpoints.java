// Part of the stand-in for the app's server, which can't be had here (see StubServer).
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.State.fail;
import static server.State.list;
import static server.State.ok;
import static server.State.record;

/** Forum posts: details, replies, flags, collects, praise, rewards, editing, profiles and chat. */
final class ForumEndpoints {

    private ForumEndpoints() {
    }

    static void register(StubServer server) {
        State state = server.state;
        // getPostDetails: the post as the asking user sees it (praised, collected, reply count, essence flag); a trade
        // post's (k_status 32 or 64, with a price) paid content only for its author and its buyers.
        server.on("lbbs/post_info2", r -> {
            Map<String, Object> post = state.posts.get(r.get("post_id"));
            if (post == null) {
                return fail("帖子不存在或已删除");
            }
            boolean bought = false;
            for (Map<String, Object> order : list(state.users.getOrDefault(r.get("uid"), record()), "orders")) {
                bought |= post.get("post_id").equals(order.get("post_id")) && order.get("state").equals(1) && !order.get("trade_type").equals(4);
            }
            Map<String, Object> answer = record("reply_num", replies(post).size(), "praise", set(post, "praisers").contains(r.get("uid")),
                    "praise_num", set(post, "praisers").size(), "collect", set(post, "collectors").contains(r.get("uid")),
                    "post_flag", flag(post) & 2, "is_purchase", bought);
            post.forEach(answer::putIfAbsent);
            answer.keySet().removeAll(java.util.Arrays.asList("replies", "praisers", "collectors"));
            int kStatus = ((Number) post.getOrDefault("k_status", 0)).intValue();
            if ((kStatus == 32 || kStatus == 64) && post.get("pay_value") != null && !bought && !post.get("uid").equals(r.get("uid"))) {
                answer.keySet().removeAll(java.util.Arrays.asList("content", "file_info", "file_list"));
            }
            return answer;
        });
        server.on("lbbs/post_replys", r -> replyPage(state, r, false));
        server.on("lbbs/post_last_replys", r -> replyPage(state, r, true));
        server.on("lbbs/new_reply_plus", r -> {
            Map<String, Object> post = state.posts.get(r.get("post_id"));
            Map<String, Object> user = state.users.get(r.get("uid"));
            if (post == null || user == null || CommunityEndpoints.isEmpty(r.get("content")) || (flag(post) & 64) != 0) {
                return fail("回复失败");
            }
            String replyId = state.newId();
            replies(post).add(record("reply_id", replyId, "uid", user.get("uid"), "user_name", user.get("user_name"),
                    "tx_id", user.get("tx_id"), "content", r.get("content"), "create_time", System.currentTimeMillis() / 1000));
            return ok("reply_id", replyId, "exp", 2, "point", 1);
        });
        server.on("lbbs/post_sub_reply", r -> {
            for (Map<String, Object> post : state.posts.values()) {
                for (Map<String, Object> reply : replies(post)) {
                    if (reply.get("reply_id").equals(r.get("reply_id")) && state.users.containsKey(r.get("uid")) && (flag(post) & 64) == 0) {
                        list(reply, "sub_replies").add(record("uid", r.get("uid"), "content", r.get("content")));
                        post.put("subr_num", ((Number) post.getOrDefault("subr_num", 0)).intValue() + 1);
                        return ok();
                    }
                }
            }
            return fail("回复失败");
        });
        // Collect (act_kind 1) and praise: the users who did it, kept with the post.
        server.on("lbbs/bbs_act_add", r -> mark(state, r.get("post_id"), r.get("uid"), "collectors", true));
        server.on("lbbs/bbs_act_del", r -> mark(state, r.get("post_id"), r.get("uid"), "collectors", false));
        server.on("lbbs/bbs_praise_add", r -> mark(state, r.get("support_id"), r.get("praise_uid"), "praisers", true));
        server.on("lbbs/bbs_praise_del", r -> mark(state, r.get("support_id"), r.get("praise_uid"), "praisers", false));
        server.on("lbbs/get_user_acts", r -> state.posts.containsKey(r.get("post_id")) ? ok() : fail("帖子不存在"));
        // The user's power in the community gid and the sections it manages.
        server.on("c/group_right", r -> {
            Map<String, Object> user = state.users.get(r.get("uid"));
            boolean member = user != null && Objects.equals(r.get("gid"), user.get("app_kind"));
            return ok("user_power", member ? state.power(user) : -1, "managed_kind_ids", member ? user.get("kind_ids") : null);
        });
        // Flag bits (1 top, 2 essence, 4 hot, 64 comments closed): set by OR, cleared by AND NOT.
        server.on("lbbs/bbs_post_set_flag", r -> change(managed(state, r, "uid"), "flag", flag(state.posts.get(r.get("post_id"))) | r.getInt("flag", 0)));
        server.on("lbbs/bbs_post_clear_flag", r -> change(managed(state, r, "uid"), "flag", flag(state.posts.get(r.get("post_id"))) & ~r.getInt("flag", 0)));
        // Top to hot (type 1), recommend (2), slide (3).
        server.on("lbbs/top_post_recommend_and_set", r -> top(managed(state, r, "uid"), r.getInt("type", 1), true));
        server.on("lbbs/top_post_cancel", r -> top(managed(state, r, "uid"), r.getInt("type", 1), false));
        // A manager makes the post its section's template.
        Map<Object, Object> templates = new LinkedHashMap<>();
        server.on("lbbs/bbs_kind_post_set_temp", r -> {
            Map<String, Object> post = managed(state, r, "uid");
            if (post == null || state.power(state.users.get(r.get("uid"))) == -1) {
                return fail("无权操作");
            }
            templates.put(post.get("kind_id"), post.get("post_id"));
            return ok();
        });
        server.on("lbbs/del_post", r -> managed(state, r, "uid") == null ? fail("无权操作") : ok("post_id", state.posts.remove(r.get("post_id")).get("post_id")));
        // createPost: every [img:id] in the content must be a stored picture.
        server.on("lbbs/new_post_plus", r -> {
            Map<String, Object> user = state.users.get(r.get("uid"));
            String content = r.get("content");
            if (user == null || CommunityEndpoints.isEmpty(content)) {
                return fail("发布失败");
            }
            for (Matcher image = Pattern.compile("\\[img:([^\\]]+)]").matcher(content); image.find(); ) {
                if (!state.files.containsKey(image.group(1))) {
                    return fail("图片不存在");
                }
            }
            String postId = state.newId();
            state.posts.put(postId, record("post_id", postId, "uid", user.get("uid"), "user_name", user.get("user_name"),
                    "tx_id", user.get("tx_id"), "kind_id", r.get("kind_id"), "subject", r.get("subject"), "content", content,
                    "post_view", "text", "read_num", "0", "flag", 0, "pm", -1, "create_time", System.currentTimeMillis() / 1000,
                    "k_status", r.getInt("k_status", 0), "pay_value", r.get("pay_value"), "post_num", r.getInt("post_num", 0),
                    "img_ids", r.get("img_ids"), "files_info", r.get("files_info")));
            return ok("post_id", postId, "exp", 5, "point", 2);
        });
        // editPost: the editor is user_id.
        server.on("lbbs/edit_post_plus", r -> {
            Map<String, Object> post = managed(state, r, "user_id");
            change(post, "subject", r.get("subject"));
            return change(post, "content", r.get("content"));
        });
        server.on("sns/get_user_info_xq", r -> {
            Map<String, Object> user = state.users.get(r.get("to_uid"));
            return user == null ? fail("用户不存在") : ok("user_name", user.get("user_name"), "tx_id", user.get("tx_id"));
        });
        // Messages between two users.
        List<Map<String, Object>> messages = new ArrayList<>();
        server.on("sns/send_msg", r -> {
            Map<String, Object> user = state.users.get(r.get("uid"));
            if (user == null || !state.users.containsKey(r.get("to_uid")) || CommunityEndpoints.isEmpty(r.get("msg"))) {
                return fail("发送失败");
            }
            messages.add(record("uid", r.get("uid"), "to_uid", r.get("to_uid"), "user_name", user.get("user_name"), "msg", r.get("msg")));
            return ok();
        });
        server.on("sns/get_msgs", r -> {
            List<Map<String, Object>> between = new ArrayList<>();
            for (Map<String, Object> m : messages) {
                if (new LinkedHashSet<>(java.util.Arrays.asList(m.get("uid"), m.get("to_uid"))).equals(new LinkedHashSet<>(java.util.Arrays.asList(r.get("uid"), r.get("to_uid"))))) {
                    between.add(m);
                }
            }
            return ok("list", State.page(between, r.getInt("begin", 0), r.getInt("plen", 50)));
        });
    }

    private static Map<String, Object> replyPage(State state, Request r, boolean newestFirst) {
        Map<String, Object> post = state.posts.get(r.get("post_id"));
        if (post == null) {
            return fail("帖子不存在");
        }
        List<Map<String, Object>> all = new ArrayList<>(replies(post));
        if (newestFirst) {
            Collections.reverse(all);
        }
        return ok("data", State.page(all, r.getInt("begin", 0), r.getInt("len", 10)));
    }

    private static Map<String, Object> mark(State state, String postId, String uid, String field, boolean add) {
        Map<String, Object> post = state.posts.get(postId);
        if (post == null || !state.users.containsKey(uid)) {
            return fail("操作失败");
        }
        Set<String> users = set(post, field);
        return (add ? users.add(uid) : users.remove(uid)) ? ok() : fail(add ? "已操作过" : "未操作过");
    }

    /** The post when the user in uidField is its author or a manager (power not -1), else null. */
    private static Map<String, Object> managed(State state, Request r, String uidField) {
        Map<String, Object> post = state.posts.get(r.get("post_id"));
        Map<String, Object> user = state.users.get(r.get(uidField));
        return post != null && user != null && (user.get("uid").equals(post.get("uid")) || state.power(user) != -1) ? post : null;
    }

    private static Map<String, Object> change(Map<String, Object> post, String field, Object value) {
        if (post == null) {
            return fail("无权操作");
        }
        post.put(field, value);
        return ok();
    }

    private static Map<String, Object> top(Map<String, Object> post, int type, boolean set) {
        return type == 1 ? change(post, "top_flag", set ? 1 : 0) : change(post, type == 2 ? "tj_post" : "slide_post", set);
    }

    private static int flag(Map<String, Object> post) {
        return post == null ? 0 : ((Number) post.getOrDefault("flag", 0)).intValue();
    }

    static List<Map<String, Object>> replies(Map<String, Object> post) {
        return list(post, "replies");
    }


    @SuppressWarnings("unchecked")
    private static Set<String> set(Map<String, Object> post, String field) {
        return (Set<String>) post.computeIfAbsent(field, k -> new LinkedHashSet<>());
    }
}
