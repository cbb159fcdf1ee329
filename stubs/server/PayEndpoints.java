// Part of the stand-in for the app's server, which can't be had here (see StubServer).
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.Request.text;
import static server.State.fail;
import static server.State.list;
import static server.State.ok;
import static server.State.record;

/**
 * Payments. A user record holds its wallet ("balance", "pay_pwd"; no screen sets them), its orders
 * (UnifiedOrderApi names, state 1 = paid) and the red packets it sent (ChatRecord.ListBean names).
 * Alipay and WeChat can't be had: their orders are made, none is ever paid by them.
 */
final class PayEndpoints {

    private static final Pattern CHAT_UID = Pattern.compile("/chat/([^/]+)/");

    private PayEndpoints() {
    }

    static void register(StubServer server) {
        State state = server.state;
        // getUnifiedOrder: the buyer is the uid in the buyer's chat address; a reward (trade type
        // 4) costs its count times the unit of its type (1, 10, 100, 1000, 10000 yuan).
        server.on("pay/get_unified_order", r -> {
            JsonObject info = r.decoded("data");
            Matcher buyer = CHAT_UID.matcher(text(info, "buyer_chat_url"));
            Map<String, Object> user = buyer.find() ? state.users.get(buyer.group(1)) : null;
            double money = number(text(info, "amount"));
            int tradeType = r.getInt("trade_type", 0);
            if (tradeType == 4) {
                money *= Math.pow(10, number(text(info, "type")) - 1);
            }
            if (user == null) {
                return fail("请先登录");
            }
            if (!(money > 0)) {
                return fail("金额出错");
            }
            // A trade or goods order is named for the post bought.
            Map<String, Object> post = state.posts.getOrDefault(text(info, "post_id"), record());
            Map<String, Object> order = newOrder(state, user, tradeType, tradeType == 4 ? "赞赏" : tradeType == 6 ? "预约服务" : (String) post.get("subject"), money);
            order.put("post_id", text(info, "post_id"));
            Map<String, Object> answer = ok("balance", user.getOrDefault("balance", 0.0), "wallet_type", 0);
            answer.putAll(order);
            return answer;
        });
        // createPayOrder (unified order): the pay request handed to Alipay or to WeChat's H5 page.
        server.on("pay/create_pay_order", r -> {
            Map<String, Object> order = findOrder(state, r.get("order_sn"));
            return new JsonPrimitive(order == null || ((Number) order.get("state")).intValue() == 1 ? ""
                    : payRequest(r.get("pay_way"), order));
        });
        // createPayOrder (VIP): a VIP order at the community's VIP price.
        server.on("pay/wx/create_pay_order.do", r -> {
            Map<String, Object> user = state.users.get(r.get("uid"));
            Double price = vipPrice(state, user);
            if (price == null || price != number(r.get("amount"))) {
                return new JsonPrimitive("");
            }
            return new JsonPrimitive(payRequest(r.get("pay_way"), newOrder(state, user, 0, "会员", price)));
        });
        // The WeChat H5 page: names the order its pay request is for and links to that request; it never pays it.
        server.on("h5/web_pay_page.do", r -> {
            Matcher sn = Pattern.compile("out_trade_no=(\\w+)").matcher(String.valueOf(r.get("mweb_url")));
            Map<String, Object> order = sn.find() ? findOrder(state, sn.group(1)) : null;
            return order == null ? CommunityEndpoints.page("订单不存在", "") : CommunityEndpoints.page("微信支付",
                    "<p>" + CommunityEndpoints.escape(order.get("trade_name")) + " ￥" + order.get("pay_money") + "（订单号 " + order.get("order_sn")
                    + "）</p><a href=\"" + CommunityEndpoints.escape(r.get("mweb_url")) + "\">前往微信支付</a>");
        });
        server.on("pay/query_order", r -> {
            Map<String, Object> order = findOrder(state, r.get("order_sn"));
            if (order == null) {
                return fail("订单不存在");
            }
            Map<String, Object> answer = ok();
            answer.putAll(order);
            return answer;
        });
        // getOrderInfo: the user's orders, state "not" meaning the unpaid ones.
        server.on("pay/order_info", r -> {
            Map<String, Object> user = state.users.get(r.get("uid"));
            if (user == null) {
                return fail("用户不存在");
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> order : list(user, "orders")) {
                if (!"not".equals(r.get("state")) || ((Number) order.get("state")).intValue() != 1) {
                    found.add(order);
                }
            }
            return ok("list", found);
        });
        // getPostRewards: the payer of each paid reward order (trade type 4) for the post.
        server.on("pay/post_rewards", r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> user : state.users.values()) {
                for (Map<String, Object> order : list(user, "orders")) {
                    if (order.get("trade_type").equals(4) && order.get("state").equals(1) && r.get("post_id").equals(order.get("post_id"))) {
                        found.add(record("user_name", user.get("user_name")));
                    }
                }
            }
            return ok("list", found);
        });
        server.on("c/verification_pwd", r -> {
            Map<String, Object> user = state.users.get(r.get("uid"));
            if (user == null || user.get("pay_pwd") == null) {
                return fail("请先设置支付密码");
            }
            return user.get("pay_pwd").equals(r.get("pwd")) ? ok() : fail("支付密码错误");
        });
        // payWithBalance: the SMSCodeJni data names the user, the session and the MD5 of the pay password.
        server.on("pay/pay_with_balance", r -> {
            JsonObject data = r.decoded("data");
            Map<String, Object> user = state.users.get(text(data, "uid"));
            Map<String, Object> order = findOrder(state, r.get("order_sn"));
            if (user == null || !text(data, "session_id").equals(user.get("session_id"))) {
                return fail("请先登录");
            }
            if (user.get("pay_pwd") == null || !md5((String) user.get("pay_pwd")).equals(text(data, "pay_pwd"))) {
                return fail("支付密码错误");
            }
            if (order == null || !user.get("uid").equals(order.get("uid")) || ((Number) order.get("state")).intValue() == 1) {
                return fail("订单不存在或已支付");
            }
            return pay(user, order, ((Number) order.get("pay_money")).doubleValue());
        });
        // balancePay (VIP): the user's community's VIP price from the wallet, with the token login handed; the user becomes VIP level 1.
        server.on("pay/balance_pay", r -> {
            Map<String, Object> user = state.users.get(r.get("uid"));
            Double price = vipPrice(state, user);
            if (!handed(user, r, "token", "user_token")) {
                return fail("请先登录");
            }
            if (price == null) {
                return fail("会员价格信息异常");
            }
            if (balance(user) < price) {
                return fail("余额不足");
            }
            user.put("vip_level", 1);
            return pay(user, newOrder(state, user, 0, "会员", price), price);
        });
        // createRedPacket: the money moves from the sender's wallet (with the secret and signature login handed) to the receiver's.
        server.on("pay/create_red_packet", r -> {
            Map<String, Object> user = state.users.get(r.get("uid"));
            Map<String, Object> receiver = state.users.get(r.get("to_uid"));
            double money = number(r.get("red_money"));
            if (!handed(user, r, "secret", "secret") || !handed(user, r, "signature", "signature")) {
                return fail("请先登录");
            }
            if (receiver == null) {
                return fail("用户不存在");
            }
            if (!(money > 0)) {
                return fail("请输入红包金额");
            }
            if (balance(user) < money) {
                return fail("余额不足");
            }
            user.put("balance", cents(balance(user) - money));
            receiver.put("balance", cents(balance(receiver) + money));
            list(user, "red_packets").add(record("id", state.newId(), "to_uid", receiver.get("uid"), "app_kind", r.get("app_kind"),
                    "red_money", r.get("red_money"), "red_msg", r.get("red_msg"), "user_name", user.get("user_name"),
                    "img_id", user.get("tx_id")));
            return ok();
        });
    }

    /** Whether the request's field holds the credential that login handed the user. */
    private static boolean handed(Map<String, Object> user, Request r, String field, String credential) {
        return user != null && user.get(credential) != null && user.get(credential).equals(r.get(field));
    }

    private static Map<String, Object> newOrder(State state, Map<String, Object> user, int tradeType, String name, double money) {
        Map<String, Object> order = record("order_sn", state.newId(), "order_id", state.newId(), "uid", user.get("uid"), "trade_type", tradeType,
                "trade_name", name, "trade_type_name", name, "pay_money", money, "state", 0);
        list(user, "orders").add(order);
        return order;
    }

    private static Map<String, Object> findOrder(State state, String orderSn) {
        for (Map<String, Object> user : state.users.values()) {
            for (Map<String, Object> order : list(user, "orders")) {
                if (order.get("order_sn").equals(orderSn)) {
                    return order;
                }
            }
        }
        return null;
    }

    private static Map<String, Object> pay(Map<String, Object> user, Map<String, Object> order, double money) {
        if (balance(user) < money) {
            return fail("余额不足");
        }
        user.put("balance", cents(balance(user) - money));
        order.put("state", 1);
        return ok("order_sn", order.get("order_sn"));
    }

    /** What the app hands to the provider: Alipay's order string, WeChat's H5 or app pay request. */
    private static String payRequest(String payWay, Map<String, Object> order) {
        String request = "out_trade_no=" + order.get("order_sn") + "&total_amount=" + order.get("pay_money") + "&subject=" + order.get("trade_name");
        return "wx_web".equals(payWay) ? "weixin://wap/pay?" + request : request;
    }

    private static Double vipPrice(State state, Map<String, Object> user) {
        Map<String, Object> community = user == null ? null : state.communities.get(user.get("app_kind"));
        return community == null || community.get("vip_money") == null ? null : number(String.valueOf(community.get("vip_money")));
    }

    /** Money is kept in whole cents. */
    private static double cents(double yuan) {
        return Math.round(yuan * 100) / 100.0;
    }

    private static double balance(Map<String, Object> user) {
        return ((Number) user.getOrDefault("balance", 0.0)).doubleValue();
    }



    private static double number(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
