/*
 * Robolectric tests that drive LbbsPostViewActivity against the server replacement that ServerRule
 * starts for each test. A test seeds users and post 50 into server.state() with seed or post, logs
 * a user in through CommunityFixture, and then opens the screen with open(). open() waits until
 * the first reply page has loaded. Each step is a click followed by ServerRule.waitFor, which runs
 * the main looper until an activity field or a server map has changed. The menu and tap helpers
 * open the more-menu popup and read or click its grid entries by label. The server edits the same
 * maps that seed returns, so assertions read both the activity's views and fields and those live
 * maps.
 */
package selnotia.lbbs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.*;

import com.eltevio.db.bean.History;
import com.eltevio.dgc.MainActivity;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.activity.*;
import com.eltevio.dgc.entity.*;
import com.eltevio.dgc.entity.api.*;
import com.eltevio.dgc.fragment.chat.FriendMsgActivity;
import com.eltevio.dgc.pay.RewardTopicActivity2;
import com.eltevio.dgc.personal.PersonalActivity;
import com.eltevio.dgc.util.DBManager;
import com.google.gson.Gson;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;

import cn.sharesdk.onekeyshare.OnekeyShare;
import selnotia.coupon.R;
import server.CommunityFixture;
import server.ServerRule;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static server.State.record;

@RunWith(RobolectricTestRunner.class)
public class LbbsPostViewActivityTest {

    /**
     * A new ServerRule per test gives each test a fresh State and cleared app singletons, so
     * seeded records never leak between tests.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /** Post 50 by user 1 with its replies; user 2 of community k7 has the given power. */
    Map<String, Object> seed(int replies, int flag, int power) {
        // User 1 is the post's author; its name is what the chat line and profile checks compare
        // against.
        server.state().users.put("1", record("uid", "1", "user_name", "作者", "tx_id", "0"));
        // User 2 is the reader whose power sets the more-menu: the tests use -1 for a plain
        // reader, 1 (with kind_ids) for a section manager and 0 for an admin.
        server.state().users.put("2", record("uid", "2", "user_name", "读者", "tx_id", "0", "user_power", power, "app_kind", "k7", "phone", "13800000002"));
        // flag behaves as bits in these tests: setting essence turns 0 into 2, and banning
        // comments then turns it into 66 (2 + 64). A flag of 64 alone is what makes a reply fail
        // in the reply test.
        Map<String, Object> post = record("post_id", "50", "uid", "1", "user_name", "作者", "tx_id", "0", "kind_id", "3",
                "subject", "春游", "content", "周六去爬山", "post_view", "text", "read_num", "9", "flag", flag, "pm", -1);
        server.state().posts.put("50", post);
        List<Map<String, Object>> list = new ArrayList<>();
        // The list object itself is stored before it is filled, so replies the app sends later
        // land in this same list, and tests read them through post.get("replies").
        post.put("replies", list);
        for (int i = 0; i < replies; i++) {
            // Replies are numbered from r0 with content 回复0, 回复1 and so on, so with 12 replies the
            // last one is 回复11.
            list.add(record("reply_id", "r" + i, "uid", "1", "content", "回复" + i));
        }
        // The live map is returned so a caller can add fields such as k_status or pay_value before
        // the activity is opened and loads the post.
        return post;
    }

    /** The post, with user 2 logged in on the login screen. */
    Map<String, Object> post(int replies, int flag, int power) throws Exception {
        // Seeding comes first because login writes a password into user 2's record, and get(uid)
        // would give null if that record did not exist yet.
        Map<String, Object> post = seed(replies, flag, power);
        CommunityFixture.login(server, "2");
        return post;
    }

    static <T> T json(Class<T> type) {
        // Gson parses this lenient JSON (an unquoted key and single quotes), so any entity type
        // can be built carrying only post_id 50, which is the seeded post.
        return new Gson().fromJson("{post_id:'50'}", type);
    }

    static Intent page(String page, String key, java.io.Serializable value) {
        // The "page" extra names the source screen, and key is the extra under which that source
        // passes the post id or entity.
        return new Intent().putExtra("page", page).putExtra(key, value);
    }

    LbbsPostViewActivity open(Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume, so its first requests are
        // already under way when this returns.
        LbbsPostViewActivity activity = Robolectric.buildActivity(LbbsPostViewActivity.class, intent).setup().get();
        // Tests that read replyList or click on the screen rely on this wait for the first reply
        // page to finish loading.
        ServerRule.waitFor(() -> activity.replyList != null && !activity.replyLoading);
        return activity;
    }

    LbbsPostViewActivity open() throws Exception {
        // The default source is the simple-info list page, which hands over a PostsSimpleInfo that
        // holds only the post id.
        return open(page("simpleInfo_page", "simpleInfo", json(PostsSimpleInfo.class)));
    }

    @Test
    public void showsThePostItsReplyPagesInBothOrdersAndSendsAComment() throws Exception {
        // Twelve replies are seeded, so the first page can hold only part of them and
        // loadMoreReplies has more to fetch.
        Map<String, Object> post = post(12, 0, -1);
        LbbsPostViewActivity activity = open();
        // The first page shows 10 of the 12 replies; after loadMoreReplies the list holds all 12.
        assertEquals("春游 10", activity.subjectView.getText() + " " + activity.replyList.size());
        // The post is kept in the browse history.
        ServerRule.waitFor(() -> !DBManager.getInstance(activity).getDaoSession().loadAll(History.class).isEmpty());
        assertEquals("春游", DBManager.getInstance(activity).getDaoSession().loadAll(History.class).get(0).getSubject());
        activity.loadMoreReplies();
        ServerRule.waitFor(() -> activity.replyList.size() == 12 && !activity.replyLoading);
        // iv_sequence reverses the order and reloads, so the last seeded reply, 回复11, comes first.
        activity.headerView.findViewById(R.id.iv_sequence).performClick();
        ServerRule.waitFor(() -> !activity.replyLoading);
        assertEquals("回复11", activity.replyList.get(0).content);

        // tv_comment opens the comment box that holds et_comment_content and the send button.
        activity.findViewById(R.id.tv_comment).performClick();
        ((EditText) activity.findViewById(R.id.et_comment_content)).setText("我也去");
        activity.findViewById(R.id.tv_comment_send).performClick();
        // canPost becomes true again once the send request has been answered, so the server list
        // can be read safely after this wait.
        ServerRule.waitFor(() -> activity.canPost);
        // Index 12 comes just after the seeded replies 0 to 11, so the new comment was appended at
        // the end.
        assertEquals("我也去", ((List<Map<String, Object>>) post.get("replies")).get(12).get("content"));
    }

    @Test
    public void eachPageSourceAndTheDeepLinkOpenThePost() throws Exception {
        // A flag of 2 makes this an essence post, which the header colour check at the end relies
        // on.
        post(0, 2, -1);
        // Some sources pass the id as a plain post_id string and others pass an entity built by
        // json(); each must still load post 50.
        Intent[] sources = {page("posted_page", "post_id", "50"),
                page("inbox_me", "post_id", "50"),
                page("hotInfo_page", "hotInfo", json(PostsSimpleInfo.class)),
                page("imagesInfo_page", "mainImgsInfo", json(MainImgsInfo.class)),
                page("acts_page", "acts_info", json(ActsInfo.class)),
                page("audio_page", "audioInfo", json(AudioInfo.class))};
        for (Intent source : sources) {
            // Each pass builds a separate activity, and every one must fetch the same content from
            // the server.
            assertEquals("周六去爬山", open(source).postDetails.getContent());
        }
        // The activity opened from the deep link does not show the post itself: it starts
        // MainActivity, which in turn starts LbbsPostViewActivity.
        LbbsPostViewActivity link = Robolectric.buildActivity(LbbsPostViewActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("k7://post/50/"))).setup().get();
        Intent main = shadowOf(link).getNextStartedActivity();
        MainActivity redirect = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        LbbsPostViewActivity opened = open(shadowOf(redirect).getNextStartedActivity());
        assertEquals("周六去爬山", opened.postDetails.getContent());
        // An essence post's header flag is coloured.
        assertEquals(MainApplication.themeColor, opened.flagLayout.getCurrentTextColor());
    }

    static List<String> menu(LbbsPostViewActivity activity) throws Exception {
        // Clearing moreMenu makes the wait below see the popup built by this click, not one left
        // open by an earlier call.
        activity.moreMenu = null;
        activity.titleLayout.getRightExpandLL().performClick();
        ServerRule.waitFor(() -> activity.moreMenu != null && activity.moreMenu.isShowing());
        GridView grid = (GridView) activity.moreMenu.getContentView().findViewById(R.id.gv_menu_items);
        List<String> labels = new ArrayList<>();
        // Labels are read from the adapter in grid order, so equality with a list also checks the
        // order of the entries.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            labels.add(((ItemEntity) grid.getAdapter().getItem(i)).getItemName());
        }
        return labels;
    }

    static void tap(LbbsPostViewActivity activity, String label) throws Exception {
        // The menu is rebuilt on every tap, so label positions always follow the post's current
        // state, for example 取消精华 after 设为精华.
        int index = menu(activity).indexOf(label);
        ((GridView) activity.moreMenu.getContentView().findViewById(R.id.gv_menu_items)).performItemClick(null, index, 0);
    }

    @Test
    public void theMoreMenuFollowsTheRoleAndItsEntriesChangeThePost() throws Exception {
        post(0, 0, -1);
        // A plain reader (power -1) gets only refresh, report and feedback.
        assertEquals(Arrays.asList("刷新", "举报", "追加反馈"), menu(open()));

        // Calling post() again replaces user 2's record and post 50, and logs user 2 in again with
        // the new power.
        post(0, 0, 1);
        // kind_ids "3" matches the post's kind_id "3" from seed, which gives the section-manager
        // entries.
        server.state().users.get("2").put("kind_ids", "3");
        assertEquals(Arrays.asList("置顶", "设为精华", "设为热门", "禁止评论", "设为模板", "刷新", "举报", "追加反馈"), menu(open()));

        Map<String, Object> post = post(0, 0, 0);
        LbbsPostViewActivity admin = open();
        // An admin (power 0) gets the full 14-entry menu, including move, edit and delete.
        assertEquals(Arrays.asList("置顶到热门", "推送", "置顶", "设为精华", "设为热门", "设为幻灯片", "禁止评论", "移动", "设为模板",
                "编辑", "删除", "刷新", "举报", "追加反馈"), menu(admin));
        tap(admin, "设为精华");
        ServerRule.waitFor(() -> admin.postDetails.getFlag() == 2);
        tap(admin, "禁止评论");
        // 66 is the essence bit 2 plus the comment ban 64, so the second action added to the first
        // rather than replacing it.
        ServerRule.waitFor(() -> admin.postDetails.getFlag() == 66);
        tap(admin, "置顶到热门");
        ServerRule.waitFor(() -> admin.topFlag == 1);
        // The server map holds both changes, so they were sent to the server and not only shown on
        // screen.
        assertEquals(Arrays.asList(66, 1), Arrays.asList(post.get("flag"), post.get("top_flag")));
        assertTrue(menu(admin).containsAll(Arrays.asList("取消精华", "允许评论", "取消热门置顶")));

        admin.findViewById(R.id.tv_comment).performClick();
        // Because comments are banned, tapping tv_comment leaves the comment controls hidden.
        assertEquals(View.GONE, admin.commentControl.getVisibility());
        admin.onReplyClick(new LbbsPostReplyInfo());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.xn_cur_no_allow_comment), ShadowToast.getTextOfLatestToast());

        tap(admin, "设为模板");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ServerRule.waitFor(() -> "已设为发帖模版".equals(ShadowToast.getTextOfLatestToast()));

        tap(admin, "删除");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deleting finishes the screen once the server has answered, and post 50 is then gone from
        // the state.
        ServerRule.waitFor(admin::isFinishing);
        assertTrue(server.state().posts.isEmpty());
    }

    @Test
    public void collectPraiseAndShareReachTheServer() throws Exception {
        Map<String, Object> post = post(0, 0, -1);
        LbbsPostViewActivity activity = open();
        activity.collectView.performClick();
        // collectMap is keyed by post id; the same view toggles the value from TRUE to FALSE, and
        // the server's collectors set gains and then loses "2".
        ServerRule.waitFor(() -> Boolean.TRUE.equals(activity.collectMap.get("50")));
        assertEquals(Collections.singleton("2"), post.get("collectors"));
        activity.collectView.performClick();
        ServerRule.waitFor(() -> Boolean.FALSE.equals(activity.collectMap.get("50")));
        assertEquals(Collections.emptySet(), post.get("collectors"));

        activity.praiseNumView.performClick();
        // The praise count goes from 0 to 1, and the server records user 2 as a praiser.
        ServerRule.waitFor(() -> activity.praiseNumView.getText().toString().equals("1"));
        assertEquals(Collections.singleton("2"), post.get("praisers"));

        activity.headerView.findViewById(R.id.posts_details_wechat_ll).performClick();
        // The WeChat entry goes through the OnekeyShare stub, which keeps the last share in a
        // static field for the test to read.
        ServerRule.waitFor(() -> OnekeyShare.lastShare != null);
        assertTrue(OnekeyShare.lastShare.getUrl().endsWith("/post/50"));
    }

    @Test
    public void aReplyToAReplyIsSentUntilCommentsClose() throws Exception {
        Map<String, Object> post = post(3, 0, -1);
        LbbsPostViewActivity activity = open();
        for (String text : new String[]{"同意", "晚了"}) {
            activity.onReplyClick(activity.replyList.get(0));
            ((EditText) activity.findViewById(R.id.et_comment_content)).setText(text);
            activity.findViewById(R.id.tv_comment_send).performClick();
            ServerRule.waitFor(() -> activity.canPost);
            // The ban is set after the first send has completed, so only the second reply, 晚了,
            // meets closed comments and fails.
            post.put("flag", 64);
        }
        assertEquals("回复失败", ShadowToast.getTextOfLatestToast());
        // Only 同意 from uid 2 reached the server, as a sub-reply of the first reply.
        assertEquals("[{uid=2, content=同意}]", ((List<Map<String, Object>>) post.get("replies")).get(0).get("sub_replies").toString());
    }

    @Test
    public void anUnboughtTradePostShowsThePaywallButNotToItsAuthor() throws Exception {
        // Nobody is logged in for the reader here; k_status 32 with pay_value 5 makes this the
        // paid trade post that the test name describes.
        seed(0, 0, -1).putAll(record("k_status", 32, "pay_value", "5"));
        LbbsPostViewActivity reader = open();
        assertEquals(View.VISIBLE, reader.getTradeLayout().getVisibility());
        // The unpaid reader gets the paywall and no content from the server.
        assertNull(reader.postDetails.getContent());
        reader.collectView.performClick();
        ServerRule.waitFor(() -> "操作失败".equals(ShadowToast.getTextOfLatestToast()));

        // The author logs in and a new activity is opened, so the post is loaded again as the
        // author.
        CommunityFixture.login(server, "1");
        LbbsPostViewActivity author = open();
        assertEquals(View.GONE, author.getTradeLayout().getVisibility());
        assertEquals("周六去爬山", author.postDetails.getContent());
        tap(author, "编辑");
        // For a trade post, edit opens EditTradePostActivity; the plain post in the edit test uses
        // EditPostActivity instead.
        assertEquals(EditTradePostActivity.class.getName(), shadowOf(author).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTradePostBoughtFromTheWalletShowsItsContentToItsBuyer() throws Exception {
        post(0, 0, -1).putAll(record("k_status", 32, "pay_value", "5"));
        // A balance of 9.0 covers the price of 5, and the wallet pay password is set so
        // payByWallet can enter it.
        server.state().users.get("2").putAll(record("balance", 9.0, "pay_pwd", "123456"));
        LbbsPostViewActivity reader = open();
        reader.getTradeLayout().findViewById(R.id.tv_trade_buy).performClick();
        // The buy button starts the payment page, which is built here from the intent it was sent.
        PayDetailPageActivity checkout = Robolectric.buildActivity(PayDetailPageActivity.class, shadowOf(reader).getNextStartedActivity()).setup().get();
        ServerRule.waitFor(() -> "春游".equals(VipPageActivityTest.text(checkout, R.id.tv_trade_name)));
        PayDetailPageActivityTest.payByWallet(checkout, "123456");
        ServerRule.waitFor(checkout::isFinishing);
        // 9.0 minus the pay_value of 5 leaves 4.0.
        assertEquals(4.0, server.state().users.get("2").get("balance"));
        // A freshly opened activity now receives the content, because the server counts user 2 as
        // a buyer.
        assertEquals("周六去爬山", open().postDetails.getContent());
    }

    @Test
    public void anEditedPostIsSavedAndShownOnReturn() throws Exception {
        Map<String, Object> post = seed(0, 0, -1);
        CommunityFixture.login(server, "1");
        LbbsPostViewActivity activity = open();
        tap(activity, "编辑");
        // Edit is started for a result, and its request code is kept so the result can be
        // delivered back.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        EditPostActivity editor = Robolectric.buildActivity(EditPostActivity.class, started.intent).setup().get();
        ((EditText) editor.findViewById(R.id.et_subject)).setText("秋游");
        editor.findViewById(R.id.tv_save).performClick();
        ServerRule.waitFor(editor::isFinishing);
        assertEquals("秋游", post.get("subject"));

        // Robolectric does not pass the editor's result back to separately built activities by
        // itself, so it is handed over by hand with the editor's result code and intent.
        shadowOf(activity).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // This reload is tracked by isLoadingReplies, a different field from the replyLoading that
        // open() waits on.
        ServerRule.waitFor(() -> !activity.isLoadingReplies);
        assertEquals("秋游", activity.subjectView.getText().toString());
        // After the reload, dynamic_view still holds exactly one child.
        assertEquals(1, ((LinearLayout) activity.headerView.findViewById(R.id.dynamic_view)).getChildCount());
        // A result of 90 with no replies shown has no list to refresh.
        shadowOf(activity).receiveResult(started.intent, 90, null);
    }

    @Test
    public void theAuthorsProfileAndAChatWithThem() throws Exception {
        // k_status 256 marks the post as a bookable service, which shows the date and booking
        // controls.
        post(0, 0, -1).put("k_status", 256);
        LbbsPostViewActivity activity = open();
        // The author is renamed after the post has loaded, so the profile can show the new name
        // only by asking the server itself.
        server.state().users.get("1").put("user_name", "作者新名");
        activity.headerView.findViewById(R.id.user_info).performClick();
        PersonalActivity profile = Robolectric.buildActivity(PersonalActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ServerRule.waitFor(() -> ((TextView) profile.findViewById(R.id.tv_name)).getText().toString().equals("作者新名"));

        activity.findViewById(R.id.iv_ask_date).performClick();
        FriendMsgActivity chat = Robolectric.buildActivity(FriendMsgActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) chat.findViewById(R.id.et_msg)).setText("还有名额吗");
        chat.findViewById(R.id.tv_send).performClick();
        ListView messages = (ListView) chat.findViewById(R.id.lv_msg);
        ServerRule.waitFor(() -> messages.getAdapter().getCount() == 1);
        // A chat line reads as the sender's user_name, a full-width colon and then the text; 读者 is
        // user 2.
        assertEquals("读者：还有名额吗", messages.getAdapter().getItem(0));
    }

    static UnifiedOrderInfoApi order(Activity from) {
        // The order travels as a parcelable extra under the key "current_trade_inof", spelled as
        // here.
        return shadowOf(from).getNextStartedActivity().getParcelableExtra("current_trade_inof");
    }

    @Test
    public void bookingBuyingAndARewardOpenThePaymentPage() throws Exception {
        post(0, 0, -1).putAll(record("k_status", 256, "pay_value", "30"));
        LbbsPostViewActivity service = open();
        service.findViewById(R.id.tv_start_date).performClick();
        UnifiedOrderInfoApi booking = order(service);
        // A service post books at once: trade_type 6 for post 50, at the pay_value of 30.
        assertEquals("6 50 30", booking.trade_type + " " + booking.post_id + " " + booking.amount);

        // k_status 512 with post_num 2 is a goods post; its button first opens a popup, and only
        // tv_buy_confirm starts the payment with trade_type 7.
        post(0, 0, -1).putAll(record("k_status", 512, "pay_value", "8", "post_num", 2));
        LbbsPostViewActivity goods = open();
        goods.findViewById(R.id.tv_start_date).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_buy_confirm).performClick();
        assertEquals(7, order(goods).trade_type);

        goods.findViewById(R.id.iv_reward).performClick();
        RewardTopicActivity2 reward = Robolectric.buildActivity(RewardTopicActivity2.class, shadowOf(goods).getNextStartedActivity()).setup().get();
        TextView pay = (TextView) reward.findViewById(R.id.tv_sure_pay);
        EditText amount = (EditText) reward.findViewById(R.id.tv_num);
        // An empty amount and an 11-digit amount both give 请输入金额~, while 0 gives 金额出错; each pass
        // checks the latest toast.
        for (String[] refused : new String[][]{{"", "请输入金额~"}, {"0", "金额出错"}, {"12345678901", "请输入金额~"}}) {
            amount.setText(refused[0]);
            pay.performClick();
            assertEquals(refused[1], ShadowToast.getTextOfLatestToast());
        }
        reward.findViewById(R.id.iv_reward_ten).performClick();
        reward.findViewById(R.id.tv_add_num).performClick();
        // Ten and then add gives 20.
        assertEquals("赞赏20元", pay.getText().toString());
        reward.findViewById(R.id.iv_reward_ten).performClick();
        // Tapping ten again leaves the amount at 20.
        assertEquals("赞赏20元", pay.getText().toString());
        pay.performClick();
        UnifiedOrderInfoApi rewardOrder = order(reward);
        assertEquals("4 50 2 2", rewardOrder.trade_type + " " + rewardOrder.post_id + " " + rewardOrder.amount + " " + rewardOrder.type);
        // Opened without a post, it refuses to pay.
        Robolectric.buildActivity(RewardTopicActivity2.class).setup().get().findViewById(R.id.tv_sure_pay).performClick();
        assertEquals("无法打开页面", ShadowToast.getTextOfLatestToast());
    }
}
