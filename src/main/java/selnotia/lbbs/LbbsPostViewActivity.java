/*
 * Shows one forum post: a header with subject, author, flags, the rendered body and one of several
 * action panels, then a paged list of replies under it, ten to a page. initContentView either
 * forwards a matching deep link to MainActivity and finishes, or sets the layout and
 * activityContext; initViews and initData run their work only when activityContext is set.
 * initData relies on the postDetails that initViews creates: readIntent fills in its id, the list
 * and header are built, and loadPost asks for the details, which handlePostDetails then shows. The
 * reply paging fields (replyList, replyAdapter, pageIndex, replyOffset) are shared by loading,
 * posting and refresh paths and are always reset together. canPost blocks a second reply while one
 * is in flight, and EventBus events reload the page or move on to payment screens.
 */
package selnotia.lbbs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.bumptech.glide.Glide;
import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.api.lifecycle.LifecycleEvent;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainActivity;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.activity.EditPostActivity;
import com.eltevio.dgc.activity.EditTradePostActivity;
import com.eltevio.xiaonei.activity.LoginActivity2;
import com.eltevio.dgc.activity.PayDetailPageActivity;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.activity.basic.LbbsRequestBaseActivity;
import com.eltevio.dgc.adapter.reply.EmptyReplyAdapter;
import com.eltevio.dgc.authcredit.ReviewLayout;
import com.eltevio.dgc.channel.business.BuyTipView;
import com.eltevio.dgc.channel.date.PayDateSuccessActivity;
import com.eltevio.dgc.channel.date.widget.DateMoneyView;
import com.eltevio.dgc.channel.date.widget.DatePostBarView;
import com.eltevio.dgc.entity.ActsInfo;
import com.eltevio.dgc.entity.AudioInfo;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.ItemEntity;
import com.eltevio.dgc.entity.MainImgsInfo;
import com.eltevio.dgc.entity.OrderListApi;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.entity.api.UnifiedOrderInfoApi;
import com.eltevio.dgc.entity.content.ReplyPostResult;
import com.eltevio.dgc.entity.event.ArrivalEvent;
import com.eltevio.dgc.entity.event.DatePayEvent;
import com.eltevio.dgc.entity.event.FileDownloadEvent;
import com.eltevio.dgc.entity.event.JSEvent;
import com.eltevio.dgc.entity.event.LoginStatusEvent;
import com.eltevio.dgc.fragment.chat.FriendMsgActivity;
import com.eltevio.dgc.pay.RewardTopicActivity2;
import com.eltevio.dgc.personal.PersonalActivity;
import com.eltevio.dgc.photoselector.AddPhotosActivity;
import com.eltevio.dgc.util.ContentEncoder;
import com.eltevio.dgc.util.ContentUtil;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.KeyboardUtil;
import com.eltevio.dgc.util.PostFlagUtil;
import com.eltevio.dgc.util.RefundTimeUtil;
import com.eltevio.dgc.util.session.UserSession;
import com.eltevio.dgc.util.share.ShareCallback;
import com.eltevio.dgc.util.share.WeiboImageTarget;
import com.eltevio.dgc.util.text.StringHelper;
import com.eltevio.dgc.widget.FlagLinearLayout;
import com.eltevio.dgc.widget.RewardLayout2;
import com.eltevio.dgc.widget.SuperLinkRL;
import com.eltevio.dgc.widget.common.CommonPopupWindow;
import com.eltevio.dgc.widget.common.CommonDialog;
import com.eltevio.dgc.widget.custom.AudioPlayLayout;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.dgc.widget.custom.OCTitleLayout;
import com.eltevio.dgc.widget.custom.RewardHintPopup;
import com.eltevio.dgc.widget.custom.TradeLayout;
import com.eltevio.xiaonei.util.DialogHelper;
import com.eltevio.xiaonei.util.PostContentRenderer;
import com.eltevio.dgc.widget.AuthPhoneDialog;
import com.eltevio.xiaonei.widget.content.CommentControlView;
import com.eltevio.xiaonei.widget.custom.OCPostsFlagLayout;
import com.tencent.smtt.sdk.WebView;
import com.waychel.tools.util.LogUtil;

import selnotia.coupon.R;
import selnotia.util.PostFlagHtml;
import selnotia.util.RequestHelper;
import selnotia.util.TimeUtil;
import selnotia.widget.LoadingStatusLayout;
import selnotia.widget.PostActionPopup;
import selnotia.widget.PostMenuPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click, scroll, comment-submit and reply-click listener. The widget fields are
 * looked up once in initViews, initHeaderView and initPostInfoViews, then filled again by
 * showPostDetails each time the details arrive.
 */
public class LbbsPostViewActivity extends LbbsRequestBaseActivity implements View.OnClickListener, AbsListView.OnScrollListener, CommentControlView.OnCommentListener, LbbsPostReplyAdapter.OnReplyClickListener {
    public static final String logTag = LbbsPostViewActivity.class.getSimpleName();
    /**
     * Reward points read from a "posted_page" launch, shown next to postExp in the one-time
     * publish-success popup.
     */
    int point;
    private TextView nameTextView;
    private LinearLayout commentAreaLayout;
    TextView collectDateView;
    private DateMoneyView dateMoneyView;
    /**
     * Read from the "privacy_flag" extra; when it is non-zero and a post with k_status 128 carries
     * an auth status, showPostDetails shows a confirmation dialog.
     */
    private int privacyFlag;
    TextView praiseNumView;
    private TextView startDateView;
    /**
     * Rebuilt on every showMoreMenu call; onBackPressed dismisses it before doing anything else.
     */
    PostMenuPopup moreMenu;
    Context activityContext;
    OCTitleLayout titleLayout;
    LoadingDialog loadingDialog;
    private LinearLayout dynamicView;
    private RewardLayout2 rewardLayout;
    private TradeLayout tradeLayout;
    private ReviewLayout reviewLayout;
    private View shareLayout;
    private DatePostBarView datePostBar;
    private ImageView sequenceView;
    private TextView commentView;
    LoadingDialog postingDialog;
    /**
     * Copied from the details' top flag; 0 keeps menu entry 4 at its resource text, and any other
     * value swaps in the cancel label.
     */
    int topFlag;
    /**
     * showPostDetails runs on every reload, so this keeps the publish-success popup from showing
     * more than once.
     */
    private boolean publishHintShown;
    private int postExp;
    private RelativeLayout messageLayout;
    ImageView collectView;
    private TextView messageCountView;
    CommentControlView commentControl;
    private PostContentRenderer contentRenderer;
    private FlagLinearLayout flowLayout;
    /**
     * Set in showPostDetails from the post's uid; showMoreMenu only ORs a fresh check into it, so
     * it can turn true there but never back to false.
     */
    boolean isAuthor;
    TextView timeView;
    TextView browseNumView;
    TextView channelNameView;
    OCPostsFlagLayout flagLayout;
    /**
     * Next reply page to ask for. 0 is the first page, and -2 means a short page has come back,
     * which stops loadMoreReplies until the paging fields are reset.
     */
    int pageIndex;
    /**
     * Number of replies already held when a page request starts, e.g. 20 after two full pages.
     */
    int replyOffset;
    /**
     * Reply order flag, flipped by the sequence icon; it also decides whether a newly posted reply
     * goes at the front or the end of replyList.
     */
    boolean descOrder;
    /**
     * Cleared by loadPost; onRepliesLoaded jumps to the first reply only while this is true and
     * the first page is showing.
     */
    boolean scrollToBottom;
    PostActionPopup pendingPopup;

    /**
     * -1 until details arrive; any value of 0 or more grants the edit and delete menu entries, as
     * authorship does.
     */
    int pm = -1;

    /**
     * null means no page has loaded yet; appendReplies creates the list on the first page.
     */
    public List<LbbsPostReplyInfo> replyList = null;

    /**
     * Created in onRepliesLoaded over replyList. Every reset nulls both fields, so the next load
     * builds a new adapter and calls setAdapter rather than notifying an adapter that holds an old
     * list.
     */
    public LbbsPostReplyAdapter replyAdapter = null;

    TextView subjectView = null;
    ImageView avatarView = null;
    View headerView = null;
    ListView listView = null;

    LoadingStatusLayout loadingStatusLayout = null;

    RequestHelper requestHelper = null;

    /**
     * Filled by contentRenderer while the body renders; the first item becomes the share picture,
     * and refreshPost empties it.
     */
    List<PostContentRenderer.ImageItem> attachments = new ArrayList<PostContentRenderer.ImageItem>();
    /**
     * Encoded text of the reply being sent; handleReplyResult copies it into the local reply row
     * it adds.
     */
    String replyContent = null;
    /**
     * Turned false by sendReply; while false, onCommentSubmit shows the "posting" toast instead of
     * sending.
     */
    boolean canPost = true;
    /**
     * True while flag bit 1 is clear; it picks the label of menu entry 5 and is flipped by
     * updateFlag(…, 1).
     */
    boolean canSetTop = true;
    boolean recommended = false;
    private boolean exiting = false;
    /**
     * Handed to renderContent, which adds the body's audio players here so that onPause can stop
     * each one.
     */
    private List<AudioPlayLayout> audioLayouts = new ArrayList<>();
    /**
     * loadPost sets this before asking for details and skips the request while it is set.
     */
    boolean isLoadingReplies = false;

    /**
     * Runs the delayed scroll after a reply is posted and is passed to the reply adapter;
     * onDestroy clears its queue and nulls it.
     */
    Handler handler = new Handler();

    String pendingReplyText = null;
    String pendingReplyId = null;
    long pendingReplyTime = 0;
    /**
     * Cleared at the start of every sendReply.
     */
    LinkedHashMap<String, String> pendingFields = new LinkedHashMap<String, String>();
    /**
     * Blocks a second reply-page request while one is pending.
     */
    boolean replyLoading = false;
    /**
     * Blocks a second footer reload while one is pending.
     */
    boolean detailsLoading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MainApplication.pageState = 0;
        // A window feature must be requested before any content is set, and setContentView runs
        // later in initContentView.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);

        // Every @Subscribe handler below runs on the main thread; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initContentView() {
        try {
            // A URI whose scheme equals the app kind carries the post id in its path with every
            // slash removed, e.g. "/123/" becomes "123". The id is handed to MainActivity with
            // CLEAR_TOP, and this activity finishes before setContentView, so activityContext
            // stays null and initViews and initData do nothing.
            Uri uri = getIntent().getData();
            if (uri != null) {
                if (uri.getScheme().equals(UserSession.getInstance().getAppKind())) {
                    String path = uri.getPath();
                    path = path.replace("/", "");

                    Intent intent = new Intent();
                    intent.setClass(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("START_POSTS_DETAILS_ACTIVITY", true);
                    intent.putExtra("post_id", path);
                    startActivity(intent);

                    finish();
                    return;
                }
            }
        } catch (Exception e) {
            LogUtil.error(e.getMessage(), e);
        }

        setContentView(R.layout.oc_dgc_post_view);
        // The only place activityContext is set; the init methods and showPostDetails use it as
        // their "layout exists" check.
        activityContext = this;

    }

    @Override
    protected void initViews() {
        if (activityContext != null) {
            exiting = false;
            // A fresh details object holding only the ids that readIntent fills in; the full data
            // replaces its fields when the details request returns.
            postDetails = new PostsDetailsApi();
            loadingDialog = new LoadingDialog(this);
            // loadingDialog covers page loads; postingDialog covers reply and slide requests, so
            // each can be dismissed on its own.
            postingDialog = new LoadingDialog(this);

            messageLayout = (RelativeLayout) findViewById(R.id.rl_message);
            collectView = (ImageView) findViewById(R.id.iv_collect);
            messageCountView = (TextView) findViewById(R.id.tv_message_count);
            ImageView rewardView = (ImageView) findViewById(R.id.iv_reward);
            messageLayout.setOnClickListener(this);
            collectView.setOnClickListener(this);
            rewardView.setOnClickListener(this);

            commentControl = (CommentControlView) findViewById(R.id.comment_area);
            commentControl.setOnCommentListener(this);

            contentRenderer = new PostContentRenderer(this);

            titleLayout = (OCTitleLayout) findViewById(R.id.custom_title_layout);
            titleLayout.setTitleText(getString(R.string.oc_posts_details_title));
            // The right side of the title gets an inflated layout with its post icon hidden, and
            // the whole right area opens the more menu.
            View view = LayoutInflater.from(this).inflate(R.layout.custom_title_right_layout, null);
            ImageView rightImageView = (ImageView) view.findViewById(R.id.section_post);
            rightImageView.setVisibility(View.GONE);
            titleLayout.getRightExpandLL().addView(view);
            titleLayout.getRightExpandLL().setOnClickListener(new PostMoreClickListener(this));
            titleLayout.getLeftBtn().setOnClickListener(new PostBackClickListener(this));
            RelativeLayout rl = (RelativeLayout) findViewById(R.id.posted_rl);
            rl.setOnClickListener(new PostedLayoutClickListener(this));
            commentAreaLayout = (LinearLayout) findViewById(R.id.ll_comment_area);
            // Hidden until showPostDetails decides between the normal comment bar and the date or
            // goods bar.
            commentAreaLayout.setVisibility(View.GONE);
            collectDateView = (TextView) findViewById(R.id.iv_collect_date);
            dateMoneyView = (DateMoneyView) findViewById(R.id.date_money);
            startDateView = (TextView) findViewById(R.id.tv_start_date);
            startDateView.setOnClickListener(this);
        }
    }

    /**
     * Flag bit 0x40 blocks comments. Otherwise, if needLogin lets the user through, the list is
     * nudged one row down before the input opens for the post itself; a failure while moving the
     * list is ignored.
     */
    final void showCommentInput(){
        if ((postDetails.getFlag() & 0x40) > 0) {
            Toast.makeText(this, getString(R.string.xn_cur_no_allow_comment), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            if (!needLogin(intent)) {
                try {
                    listView.setSelection(listView.getFirstVisiblePosition() + 1);
                } catch (Exception e) {

                }
                commentControl.showForPost(postDetails.getPost_id());
            }
        }
    }

    /**
     * The order matters: readIntent sets the post id that initHeaderView passes to loadRewards,
     * and initListView must come before initHeaderView because the header and the footer are added
     * to listView.
     */
    @Override
    protected void initData() {
        if (activityContext != null) {
            requestHelper = new RequestHelper(this);
            readIntent();
            initListView();
            initHeaderView();
            requestPostState();
            loadPost();
        }
    }

    /**
     * This and the three methods below pass a request from the base activity to its own callback
     * object, which holds this activity to update the page when the request ends.
     */
    final void requestTopToHot(){
        topToHot(1, new TopToHotCallback(this));
    }

    final void requestStickTop(){
        stickTop(1, new StickTopCallback(this));
    }

    private void collectPost() {
        collect(new CollectCallback(this));
    }

    private void cancelCollectPost() {
        cancelCollect(new CancelCollectCallback(this));
    }

    /**
     * Asked once from initData, before the details load starts.
     */
    private void requestPostState() {
        requestState(1, new PostStateCallback(this));
    }

    /**
     * Must be called after moreMenu is created. The two arrays are parallel by index: entry i
     * pairs name i with icon i, and the loop runs over itemNames, so the icon array must be at
     * least as long.
     */
    final void initShareItems(){
        String[] itemNames = new String[]{
                getString(R.string.xn_friend_circle),
                getString(R.string.xn_wechat_friend),
                getString(R.string.xn_qq_zone),
                getString(R.string.xn_qq_friend),
                getString(R.string.xn_wei_bo),
                getString(R.string.more),
        };
        Integer[] itemRes = new Integer[]{
                R.drawable.share_friend_ship,
                R.drawable.share_wechat,
                R.drawable.share_q_zone,
                R.drawable.share_qq,
                R.drawable.share_weibo,
                R.drawable.share_more_info,
        };
        List<ItemEntity> itemList = new ArrayList<>();
        for (int i = 0; itemNames.length > i; i++) {
            ItemEntity item = new ItemEntity();
            item.setItemName(itemNames[i]);
            item.setDrawableId(itemRes[i]);
            itemList.add(item);
        }
        moreMenu.setShareItems(itemList);
        moreMenu.setOnShareItemClickListener(new ShareItemClickListener(this));
    }

    public void showMoreMenu() {
        // A new popup each time, so every entry and label reflects the state at the moment of
        // opening.
        moreMenu = new PostMenuPopup(this, 1);
        initShareItems();
        // Resource labels at fixed indexes; some get replaced by state-dependent labels below, and
        // the same array is given to the click listener to map a tapped label back to its action.
        String[] more_menu_arr = activityContext.getResources().getStringArray(R.array.oc_posts_details_more);
        // Insertion order is display order. Labels are the keys, so two entries with the same text
        // would merge into one.
        Map<String, Integer> more_menu_map = new LinkedHashMap<>();
        boolean isOuterManager = false;
        // -1 gets no management items; 1 and 2 only manage the sections listed by getManagedKindIds()
        int power = UserSession.getInstance().getUserPower();
        if (power != -1) {
            // Top Recommended
            if (power == 0 || power == -2) {
                if (!Constants.XQ_INNER_VER.contains("qin")) {
                    more_menu_arr[4] = topFlag == 0 ? more_menu_arr[4] : getString(R.string.xn_cancel_top_to_hot);
                    more_menu_map.put(more_menu_arr[4], R.drawable.post_details_toptopic_ico);
                } else {
                    more_menu_arr[6] = this.recommended ? getString(R.string.xn_cancel_recommendation) : more_menu_arr[6];
                    more_menu_map.put(more_menu_arr[6], R.drawable.post_details_recommend_ico);
                    more_menu_arr[4] = topFlag == 0 ? getString(R.string.xn_top_recommended) : getString(R.string.xn_cancel_top_recommended);
                    more_menu_map.put(more_menu_arr[4], R.drawable.post_details_top_recommend_ico);
                }
                isOuterManager = true;
            }

            // The push entry 15 goes to the same two powers.
            if(power==0 || power == -2){
                more_menu_map.put(more_menu_arr[15], R.drawable.post_details_push_icon);
            }

            // Powers 1 and 2 manage only sections whose kind id is in their managed list. Every
            // other power that reaches here counts as a manager, and -1 never reaches here.
            boolean isManager = false;
            if (power == 2 || power == 1) {
                if (this.postDetails.getKind_id() != null) {
                    if (UserSession.getInstance().getManagedKindIds().contains(this.postDetails.getKind_id())) {
                        isManager = true;
                    }
                }
            } else {
                isManager = true;
            }

            if (isManager) {
                // Each label reflects the current state, e.g. flag 6 (bits 2 and 4 set) shows the
                // cancel-essence and cancel-hot labels and the cancel-essence icon.
                more_menu_arr[5] = this.canSetTop ? StringHelper.formatMenuText(more_menu_arr[5]) : StringHelper.formatMenuText(getString(R.string.xn_cancel_top_to_somewhere));
                more_menu_arr[7] = (this.postDetails.getFlag() & 2) > 0 ? getString(R.string.xn_cancel_essence) : getString(R.string.xn_set_essence);
                more_menu_arr[8] = (this.postDetails.getFlag() & 4) > 0 ? getString(R.string.xn_cancel_hot) : getString(R.string.xn_set_hot);
                more_menu_map.put(more_menu_arr[5], R.drawable.post_details_toptopic_ico);
                more_menu_map.put(more_menu_arr[7], (this.postDetails.getFlag() & 2) > 0 ? R.drawable.post_details_cancle_essence_ico : R.drawable.post_details_set_essence_ico);
                more_menu_map.put(more_menu_arr[8], R.drawable.post_details_hot_ico);
            }
            if (isOuterManager) {
                // The slide (ppt) toggle and, below, the move entry 11 are for outer managers
                // only.
                more_menu_arr[9] = postDetails.isSlide_post() ? getString(R.string.xn_cancel_ppt) : getString(R.string.xn_set_ppt);
                more_menu_map.put(more_menu_arr[9], R.drawable.post_details_set_banner_ico);
            }

            if (isManager) {
                // Bit 0x40 set means comments are closed, so the entry offers to allow them again.
                more_menu_arr[10] = (this.postDetails.getFlag() & 0x40) > 0 ? getString(R.string.xn_allow_comment) : getString(R.string.xn_stop_comment);
                more_menu_map.put(more_menu_arr[10], R.drawable.post_details_stop_comment_ico);
            }

            if (isOuterManager) {
                more_menu_map.put(more_menu_arr[11], R.drawable.post_details_move_ico);
            }
        }
        // The template entry 13 goes to every power except -1, unless k_status is 4 or 2.
        if (power != -1 && postDetails.getK_status() != 4 && postDetails.getK_status() != 2) {
            more_menu_map.put(more_menu_arr[13], R.drawable.post_details_set_template);
        }

        // Catches a case where the uid arrived after showPostDetails last set isAuthor.
        if (postDetails != null && postDetails.getUid() != null) {
            isAuthor = isAuthor || postDetails.getUid().equals(UserSession.getInstance().getUid());
        }
        // Author, any section moderator (pm of 0 or more) and powers -2 and 0 get edit, buy record
        // and delete.
        if (isAuthor || this.pm >= 0 || power == -2 || power == 0) {

            // Edit is left out for "hlink" posts and for k_status 4, 128, 256, 512, 1024 and 8192.
            if (!postDetails.getPost_view().equalsIgnoreCase("hlink") && postDetails.getK_status() != 4
                    && postDetails.getK_status() != 256 && postDetails.getK_status() != 128
                    && postDetails.getK_status() != 512 && postDetails.getK_status() != 1024
                    && postDetails.getK_status() != 8192) {
                more_menu_map.put(more_menu_arr[0], R.drawable.post_details_bj);
            }

            // Buy records only exist for k_status 32 and 64.
            if(postDetails.getK_status()==32 ||postDetails.getK_status()==64){
                more_menu_map.put(more_menu_arr[14],R.drawable.post_details_buy_record);
            }

            more_menu_map.put(more_menu_arr[1], R.drawable.post_details_del);
        }
        // Entries 2 and 3 are always shown; the report entry 12 goes only to a logged-in user who
        // is not the author.
        more_menu_map.put(more_menu_arr[2], R.drawable.post_details_re);

        String login_uid = UserSession.getInstance().getUid();
        if (!TextUtils.isEmpty(login_uid) && !login_uid.equals(this.postDetails.getUid())) {
            more_menu_map.put(more_menu_arr[12], R.drawable.post_details_report_ico);
        }
        more_menu_map.put(more_menu_arr[3], R.drawable.post_details_zjfk);
        moreMenu.setMenuItems(more_menu_map);

        moreMenu.setOnMenuItemClickListener(new MoreMenuItemClickListener(this, more_menu_arr));
        moreMenu.showBelow(titleLayout);
    }

    final void requestGroupRight(){
        loadingDialog.showLoading(getString(R.string.oc_x_list_view_loading));
        // bindUntilEvent(DESTROY) drops the subscription when the activity is destroyed;
        // GroupRightSubscriber receives the group rights.
        ApiClient.getService().getGroupRight(UserSession.getInstance().getGid(), UserSession.getInstance().getUid()).compose(SchedulerUtil.applySchedulers())
                .compose(bindUntilEvent(LifecycleEvent.DESTROY)).subscribe(new GroupRightSubscriber(this));
    }

    final void showTemplateDialog(){
        // Both buttons have their own listener; the open listener carries on with the template
        // action.
        DialogHelper.showConfirmDialog(this, R.string.xn_set_template_tip, R.string.xn_dialog_open,
                R.string.cancel, new TemplateOpenListener(this), new TemplateCancelListener(this));
    }

    final void refreshPost(){
        // The WebView list is static in SuperLinkRL, so clearing it here drops the views of the
        // body about to be re-rendered.
        SuperLinkRL.webViews.clear();
        attachments.clear();
        replyList = null;
        replyAdapter = null;
        pageIndex = 0;
        replyOffset = 0;

        // This reload is skipped while isLoadingReplies is still set.
        loadPost();
    }


    final void editPost() {
        Intent intent = new Intent();
        if(!needLogin(intent)) {
        // Null content means the details have not loaded yet, so there is nothing to edit.
        if (postDetails.getContent() == null) {
            Toast.makeText(this, getString(R.string.xlistview_header_hint_loading), Toast.LENGTH_SHORT).show();
        } else {
            // k_status 64 and 32 open the trade editor; every other post opens the plain editor
            // with the same extras.
            if (postDetails.getK_status() == 64 || postDetails.getK_status() == 32) {
                intent = new Intent(this, EditTradePostActivity.class);
            } else {
                intent = new Intent(this, EditPostActivity.class);
            }

            intent.putExtra("post_id", postDetails.getPost_id());
            intent.putExtra("subject", postDetails.getSubject());
            intent.putExtra("content", postDetails.getContent());
            intent.putExtra("uid", postDetails.getUid());
            intent.putExtra("audio_id", "" + postDetails.getXid());
            intent.putExtra("audio_len", postDetails.getXlen());
            intent.putExtra("kind", postDetails.getKind());
            intent.putExtra("img_wh", postDetails.getImg_wh());
            intent.putExtra("king_status", postDetails.getK_status());
            intent.putExtra("file_info", postDetails.getFile_info());
            intent.putExtra("post_num",postDetails.getPost_num());
            // onActivityResult acts on the result code, not on this request code.
            startActivityForResult(intent, 89);
        }
        }
    }

    void setSlidePost(final boolean isPreview) {
        if (isPreview) {
            if (postDetails.getK_status() == 64 || postDetails.getK_status() == 32) {
                // Looks for an image tag of digits in brackets, e.g. "[img:42]", in the simple
                // content; the trailing group is optional, so any such tag passes.
                Pattern p1 = Pattern.compile("\\[img:[0-9]{1,15}\\]{1,1}(.{1,20}\\(\\d{1,15}\\))*");
                Matcher m = p1.matcher(postDetails.getContent_simple());
                // With no image, an "hlink" post only gets a toast; any other post asks first, and
                // its confirm listener carries the action on.
                if(m==null || !m.find()){
                    if(postDetails.getPost_view().equalsIgnoreCase("hlink")){
                        Toast.makeText(this, getString(R.string.xn_set_ppt_rich_text), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    DialogHelper.showConfirmDialog(this, R.string.xn_set_ppt_pay_preview, R.string.oc_me_logout_dialog_sure, R.string.cancel, new PaySlidePreviewConfirmListener(this));
                    return;
                }
            }else if (TextUtils.isEmpty(postDetails.getImg_id()) || "0".equals(postDetails.getImg_id())) {
                if(postDetails.getPost_view().equalsIgnoreCase("hlink")){
                    Toast.makeText(this, getString(R.string.xn_set_ppt_rich_text), Toast.LENGTH_SHORT).show();
                    return;
                }
                DialogHelper.showConfirmDialog(this, R.string.xn_set_ppt_preview, R.string.oc_me_logout_dialog_sure, R.string.cancel, new SlidePreviewConfirmListener(this));
                return;
            }
        }
        // isPreview false skips every check above and goes straight to the request.
        postingDialog.showLoading(activityContext.getString(R.string.loading_now));
        requestSlidePost(isPreview, new SlidePostCallback(this, isPreview));
    }

    /**
     * @param isAdd whether the flag bit is added or removed
     * @param flag flag bit: 1 top, 2 essence, 4 hot, 64 comments closed
     */
    public void updateFlag(boolean isAdd, int flag) {
        // The bit is added or removed with plain arithmetic, so callers must add only a clear bit
        // and remove only a set one, e.g. flag 6 with updateFlag(false, 2) gives 4. Only bits 1,
        // 2, 4 and 64 are handled, and bit 1 also updates canSetTop.
        if (postDetails != null) {
            if(flag == 1){
                canSetTop = !isAdd;
                postDetails.setFlag(isAdd ? postDetails.getFlag() + 1 : postDetails.getFlag() - 1);
            }else if(flag == 2){
                postDetails.setFlag(isAdd ? postDetails.getFlag() + 2 : postDetails.getFlag() - 2);
            }else if(flag == 4){
                postDetails.setFlag(isAdd ? postDetails.getFlag() + 4 : postDetails.getFlag() - 4);
            }else if(flag == 64){
                postDetails.setFlag(isAdd ? postDetails.getFlag() + 64 : postDetails.getFlag() - 64);
            }
            if (subjectView != null) {
                // The subject is redrawn as HTML with the flag markup for the new value in front
                // of it.
                subjectView.setText(Html.fromHtml(PostFlagHtml.fromFlag(postDetails.getFlag()) + nonNull(postDetails.getSubject())));
                subjectView.setVisibility(subjectView.getText().toString().equals("") ? View.GONE : View.VISIBLE);
            }

            // Lets the launching screen know the post changed.
            setResult(RESULT_OK);
        }
    }

    void initListView() {
        listView = (ListView) findViewById(R.id.list);
        listView.setOnScrollListener(this);
        titleLayout.setDoubleClickListener(listView);
    }

    void initHeaderView() {
        headerView = getLayoutInflater().inflate(R.layout.dgc_post_top_view, null);
        // prepareHeader is an empty hook.
        prepareHeader();
        initPostInfoViews();
        sequenceView = (ImageView) headerView.findViewById(R.id.iv_sequence);
        sequenceView.setOnClickListener(this);
        rewardLayout = (RewardLayout2) headerView.findViewById(R.id.points_reward_rl);
        // All three panels start hidden; showPostDetails shows at most one of them.
        rewardLayout.setVisibility(View.GONE);
        tradeLayout = (TradeLayout) headerView.findViewById(R.id.points_trade_rl);
        tradeLayout.setVisibility(View.GONE);
        reviewLayout = (ReviewLayout) headerView.findViewById(R.id.points_review_rl);
        reviewLayout.setVisibility(View.GONE);
        // Uses the post id that readIntent already set.
        rewardLayout.loadRewards(postDetails.getPost_id());
        headerView.findViewById(R.id.posts_details_wechat_ll).setOnClickListener(new WechatShareClickListener(this));
        headerView.findViewById(R.id.posts_details_share_friend_ll).setOnClickListener(new MomentsShareClickListener(this));
        headerView.findViewById(R.id.posts_details_share_qq_ll).setOnClickListener(new QqShareClickListener(this));
        headerView.findViewById(R.id.posts_details_share_more_ll).setOnClickListener(new MoreShareClickListener(this));
        shareLayout = headerView.findViewById(R.id.posts_details_share_rl);
        datePostBar = (DatePostBarView) headerView.findViewById(R.id.dpbv_date_bar);
        commentView= (TextView) headerView.findViewById(R.id.tv_comment);
        commentView.setOnClickListener(this);
        // Added last, after the footer that initPostInfoViews adds. Older Android versions need
        // header views added before setAdapter, which first happens in onRepliesLoaded or
        // showEmptyAdapter.
        listView.addHeaderView(headerView);
    }

    void showEmptyAdapter() {
        try {
            // Only replaces the adapter when no reply is held; any exception is swallowed.
            if (replyList == null || replyList.size() == 0) {
                EmptyReplyAdapter adapter = new EmptyReplyAdapter(this);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new EmptyReplyItemClickListener(this));
            }

        } catch (Exception ex) {
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes layers in turn: the menu, then the comment input, and only then the page.
        if(moreMenu!=null && moreMenu.isShowing()){
            moreMenu.dismiss();
        } else if (commentControl.getVisibility() == View.VISIBLE) {
            commentControl.setVisibility(View.GONE);
        } else {
            exiting = true;
            super.onBackPressed();
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, later getIntent calls (the "page" check in showPostDetails, the
        // dialog check in onStart) would still see the old intent.
        setIntent(intent);
        resetReplies();

        String post_id = intent.getStringExtra("post_id");
        // With no new id the same post is loaded again.
        if(post_id!=null){
            postDetails.setPost_id(post_id);
        }

        loadPost();
    }

    void readIntent() {
        // The "page" extra names the launching screen and picks which extra holds the ids.
        Intent intent = getIntent();
        privacyFlag = intent.getIntExtra("privacy_flag", 0);
        String page = intent.getStringExtra("page");
        if (page != null && page.equals("audio_page")) {
            // Only this branch checks for a missing object; the hotInfo, simpleInfo, imagesInfo
            // and acts branches require their extra to be present.
            AudioInfo audioInfo = (AudioInfo) intent.getSerializableExtra("audioInfo");
            if (audioInfo != null) {
                postDetails.setPost_id(audioInfo.getPost_id());
                postDetails.setUid(audioInfo.getUid());
            }
        } else if (page != null && page.equals("hotInfo_page")) {
            PostsSimpleInfo hotInfo = (PostsSimpleInfo) intent.getSerializableExtra("hotInfo");
            postDetails.setPost_id(hotInfo.getPost_id());
            postDetails.setKind_id(hotInfo.getKind_id());
            postDetails.setKind(hotInfo.getBbs_kind());
        } else if (page != null && page.equals("simpleInfo_page")) {
            PostsSimpleInfo simpleInfo = (PostsSimpleInfo) intent.getSerializableExtra("simpleInfo");
            postDetails.setPost_id(simpleInfo.getPost_id());
            postDetails.setKind_id(getIntent().getStringExtra("kind_id"));
        } else if (page != null && page.equals("imagesInfo_page")) {
            MainImgsInfo mainImgsInfo = (MainImgsInfo) intent.getSerializableExtra("mainImgsInfo");
            postDetails.setPost_id(mainImgsInfo.getPost_id());
        } else if (page != null && page.equals("posted_page")) {
            postDetails.setPost_id(intent.getStringExtra("post_id"));
            postDetails.setKind_id(intent.getStringExtra("kind_id"));
            postDetails.setUid(intent.getStringExtra("uid"));
            postExp = intent.getIntExtra("exp", 0);
            point = intent.getIntExtra("point", 0);
        } else if (page != null && page.equals("acts_page")) {
            ActsInfo actsInfo = (ActsInfo) intent.getSerializableExtra("acts_info");
            postDetails.setPost_id(actsInfo.getPost_id());
            postDetails.setKind_id(actsInfo.getKind_id());
            postDetails.setUid(actsInfo.getOwner_uid());
        } else if (page != null && page.equals("inbox_me")) {
            postDetails.setPost_id(intent.getStringExtra("post_id"));
        } else {
            postDetails.setPost_id(intent.getStringExtra("post_id"));
        }
    }

    String nonNull(String str) {
        return str == null ? "" : str;
    }

    void requestPostDetails(String cacheKey, boolean fromCache, boolean silence){
        // doOnError runs PostDetailErrorAction first, and the error still reaches the subscriber,
        // which also gets the cache key and the cache and silence flags.
        ApiClient.getPostService().getPostDetails(UserSession.getInstance().getGid(), postDetails.getPost_id(), null)
                .compose(SchedulerUtil.applySchedulers())
                .doOnError(new PostDetailErrorAction(this))
                .subscribe(new PostDetailSubscriber(this, cacheKey, fromCache, silence));
    }

    private String buildShareText(String postUrl) {
        String shareContent = "";
        if(postDetails != null && !TextUtils.isEmpty(postDetails.getContent())) {
            // For "hlink" posts the simple content is shared instead of the stored HTML content.
            if(postDetails.getPost_view().equalsIgnoreCase("hlink"))
                shareContent = "" + postDetails.getContent_simple();
            else
                shareContent = ("" + postDetails.getContent()).trim();
        }
        // Text shorter than two characters gets the app's "shared from" line added to it.
        if(shareContent.length() < 2)
            shareContent += String.format(getString(R.string.oc_posts_details_share_from), getString(R.string.app_name));
        shareContent = ContentUtil.toPlainText(shareContent);
        // The text plus a space and the link is kept near 138 characters, e.g. a 30-character link
        // and 200 characters of text keep the first 108 characters, for 139 in total.
        if(shareContent != null && shareContent.length() > 138 - postUrl.length()) {
            shareContent = shareContent.substring(0, 138 - postUrl.length()) + " " + postUrl;
        } else if(shareContent != null) {
            shareContent = shareContent + " " + postUrl;
        }
        return shareContent;
    }

    /** Shares the post.
     * @param ssoId platform name such as SinaWeibo.NAME, may be null
     * @param isDialog whether the share editor is shown
     * @param useSSOView not used
     * @param postUrl link of the post
     * */
    public void share(String ssoId, boolean isDialog, boolean useSSOView, String postUrl) {
        LogUtil.debug("--------------------------------- postUrl: "+ postUrl);
        OnekeyShare oks = new OnekeyShare();
        // Silent mode shares without the editor dialog.
        oks.setSilent(!isDialog);// false, to share in dialog
        if(ssoId != null) {
            oks.setPlatform(ssoId);
        }
        oks.disableSSOWhenAuthorize();
        oks.setTitle(postDetails.getSubject());
        oks.setTitleUrl(postUrl);

        String shareContent = buildShareText(postUrl);

        oks.setText(shareContent);
        String imagePath = getString(R.string.app_logo_id);

        // Each later step overrides the picture: the app logo at 100×100, then the first rendered
        // attachment at 500×500, then the first id in img_ids at 500×500.
        String img_url = ImageUrlBuilder.buildImageUrl(activityContext, R.string.comm_cut_img_url, imagePath, 100, 100, false);
        oks.setImageUrl(img_url);
        if(attachments.size() > 0){
            img_url = ImageUrlBuilder.buildImageUrl(activityContext, R.string.comm_cut_img_url, attachments.get(0).getImageId(), 500, 500);
            oks.setImageUrl(img_url);
        }
        String img_ids = postDetails.getImg_ids();
        img_ids = StringHelper.firstImageId(img_ids);
        if(!TextUtils.isEmpty(img_ids)){
            img_url = ImageUrlBuilder.buildImageUrl(this, R.string.comm_cut_img_url, img_ids,500, 500,false);
            oks.setImageUrl(img_url);
        }
        // Every platform but Weibo gets a web-page share.
        if(!SinaWeibo.NAME.equals(ssoId)) {
            oks.setShareType(Platform.SHARE_WEBPAGE);
        }
        oks.setUrl(postUrl);
        oks.setComment(shareContent);
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(postUrl);

        oks.setVenueName(getString(R.string.app_name));
        oks.setVenueDescription(getString(R.string.app_desc));

        // A missing or non-numeric location is skipped, leaving latitude and longitude unset.
        try {
            oks.setLatitude(Float.parseFloat(UserSession.getInstance().getLatitude()));
            oks.setLongitude(Float.parseFloat(UserSession.getInstance().getLongitude()));
        }catch(Exception e){

        }
        oks.setCallback(new ShareCallback(this));
        oks.setShareContentCustomizeCallback(new ShareContentCallback(this));

        // Weibo with no attachment is shown at once like the other platforms.
        if(SinaWeibo.NAME.equals(ssoId) && attachments.size() > 0){
            // Weibo needs the picture loaded before the share view is shown
            Glide.with(getApplicationContext())
                    .load(ImageUrlBuilder.buildImageUrl(activityContext, R.string.comm_cut_img_url, attachments.get(0).getImageId(), 500, 500))
                    .into(new WeiboImageTarget(this, oks));
        }else{
            oks.show(this);
        }
    }

    void initPostInfoViews() {
        channelNameView = (TextView) headerView.findViewById(R.id.tv_channel_name);
        channelNameView.setOnClickListener(new ChannelNameClickListener(this));
        flagLayout = (OCPostsFlagLayout) headerView.findViewById(R.id.oc_posts_flag_layout);
        dynamicView = (LinearLayout) headerView.findViewById(R.id.dynamic_view);
        subjectView = (TextView) headerView.findViewById(R.id.subject);
        flowLayout = (FlagLinearLayout) headerView.findViewById(R.id.flowlayout);
        nameTextView = (TextView) headerView.findViewById(R.id.name_tv);
        timeView = (TextView) headerView.findViewById(R.id.time);
        browseNumView = (TextView) headerView.findViewById(R.id.browse_num);
        avatarView = (ImageView) headerView.findViewById(R.id.touxiang);
        LinearLayout infoView = (LinearLayout) headerView.findViewById(R.id.user_info);
        // The footer shows the reply-page loading state; tapping it runs FooterClickListener.
        loadingStatusLayout = new LoadingStatusLayout(this);
        listView.addFooterView(loadingStatusLayout);
        loadingStatusLayout.setOnClickListener(new FooterClickListener(this));
        infoView.setOnClickListener(new UserInfoClickListener(this));
    }


    void toggleReplyOrder() {
        // A toast confirms the new order; the paging fields are then reset so the first page is
        // asked for again in that order.
        descOrder = !descOrder;
        if (descOrder) {
            Toast.makeText(getApplicationContext(), getString(R.string.oc_posts_details_desc_replays), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.oc_posts_details_acs_replays), Toast.LENGTH_SHORT).show();
        }
        replyList = null;
        replyAdapter = null;
        pageIndex = 0;
        replyOffset = 0;

        // The adapter was nulled, so onRepliesLoaded builds a new one for the reordered list.
        loadMoreReplies();

    }

    void changePostType(String content, int type){
        // Only the type reaches the request; PostTypeCallback receives the same type to update the
        // page.
        requestPostType(type, new PostTypeCallback(this, type));
    }

    void setRecommend(boolean isAdd) {
        requestRecommend(isAdd, new RecommendCallback(this, isAdd));
    }

    /**
     * exp is the image size map from the details (img_wh), passed on to renderContent.
     */
    void showPostDetails(HashMap<String, String> exp) {

        if(activityContext != null) {
            // Reset from the loaded uid on every call, so a change of login is picked up.
            isAuthor = postDetails.getUid() != null && postDetails.getUid().equals(UserSession.getInstance().getUid());

            subjectView.setText(nonNull(postDetails.getSubject()));
            if(subjectView.getText().toString().equals("")){
                subjectView.setVisibility(View.GONE);
            }else{
                subjectView.setVisibility(View.VISIBLE);
            }
            nameTextView.setText(nonNull(postDetails.getUser_name()));
            // VIP 1 gets a gold name and VIP flags; any other value gets grey and the normal
            // flags.
            if(postDetails.getVip() == 1){
                nameTextView.setTextColor(getResources().getColor(R.color.xn_vip_gold));
                flowLayout.setVipFlags(true, postDetails.getPost_pm(), postDetails.getUser_group() , postDetails.getUser_level());
            }else{
                nameTextView.setTextColor(Color.parseColor("#ff787878"));
                flowLayout.setFlags(true, postDetails.getPost_pm(), postDetails.getUser_group() , postDetails.getUser_level());
            }
            TextView watchNumView = (TextView) headerView.findViewById(R.id.tv_watch_num);
            praiseNumView = (TextView) headerView.findViewById(R.id.tv_praise_num);
            watchNumView.setText(postDetails.getRead_num());
            praiseNumView.setText("" + postDetails.getPraise_num());
            if(postDetails.isPraise()){
                Drawable drawableLeft = getResources().getDrawable(R.drawable.praised);
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                praiseNumView.setCompoundDrawables(drawableLeft,null,null,null);
            }
            praiseNumView.setOnClickListener(new PraiseClickListener(this));
            channelNameView.setText(nonNull(postDetails.getKind()));
            flagLayout.setFlag(PostFlagUtil.parseFlags(postDetails.getPost_flag()));
            // create_time is in seconds and is turned into milliseconds, e.g. 1,000 becomes
            // 1,000,000.
            timeView.setText(TimeUtil.formatTime(postDetails.getCreate_time() * 1000L));
            // read_num is a string, so only the exact text "0" hides the browse count.
            if (postDetails.getRead_num().equals("0")) {
                browseNumView.setVisibility(View.GONE);
            } else {
                browseNumView.setVisibility(View.VISIBLE);
                browseNumView.setText(postDetails.getRead_num() + getString(R.string.xn_browse));
            }

            loadAvatar();

            if(postDetails.getK_status() == 128){
                titleLayout.setTitleText("认证详情");
            }
            // A k_status 64 or 32 post that was not bought, viewed by someone who is neither the
            // author nor a moderator, gets the trade panel. Otherwise a k_status 128 post with an
            // auth status gets the review panel, and everything else gets the reward panel.
            if ((postDetails.getK_status() != 64 && postDetails.getK_status() != 32) || postDetails.is_purchase() || isAuthorOrManager()) {
                if(postDetails.getK_status() == 128
                        && (postDetails.getAuth_status()!=null && !postDetails.getAuth_status().equals(""))){
                    reviewLayout.setVisibility(View.VISIBLE);
                    if (privacyFlag != 0){
                        new CommonDialog.Builder(this)
                                .setTitle("成功提交申请")
                                .setMessage("管理员审核后，您即可正常访问社区。")
                                .setPositiveButton("确认", null)
                                .show(getSupportFragmentManager());
                    }
                    rewardLayout.setVisibility(View.GONE);
                    tradeLayout.setVisibility(View.GONE);
                }else {
                    rewardLayout.setVisibility(View.VISIBLE);
                    tradeLayout.setVisibility(View.GONE);
                    reviewLayout.setVisibility(View.GONE);
                }
            } else {
                tradeLayout.setVisibility(View.VISIBLE);
                rewardLayout.setVisibility(View.GONE);
                reviewLayout.setVisibility(View.GONE);
            }

            if (rewardLayout.getVisibility() == View.VISIBLE) {
                rewardLayout.setPreClickData(postDetails);
            }
            if (reviewLayout.getVisibility() == View.VISIBLE) {
                reviewLayout.setPreClickData(postDetails);
            }
            if (tradeLayout.getVisibility() == View.VISIBLE) {
                tradeLayout.setPreClickData(postDetails);
            }
            // A locked paid post is rendered as plain text, so its HTML body is not shown.
            if (tradeLayout.getVisibility() == View.VISIBLE && !postDetails.is_purchase()) {
                postDetails.setPost_view("text");
            }

            String post_view = postDetails.getPost_view();

            // Attached files are rendered before the body; both append to dynamicView.
            contentRenderer.setFileInfo(postDetails.getFile_info(), postDetails.getPost_id());
            contentRenderer.renderFiles(this, dynamicView, attachments, postDetails);
            if(post_view != null && post_view.equalsIgnoreCase("hlink")) {
                contentRenderer.renderHtml(this, postDetails.getContent(), dynamicView, postDetails.getPost_id(), postDetails.getSubject(), postDetails, false);
            } else {
                // Only non-"hlink" bodies clear the header click.
                headerView.setOnClickListener(null);

                contentRenderer.renderContent(this, postDetails.getContent(), dynamicView, postDetails.getPost_id(), postDetails.getKind_id(), audioLayouts, exp, attachments, postDetails, false);
            }
            // Shown once per activity, only for a "posted_page" launch.
            if (!publishHintShown && getIntent().getStringExtra("page")!=null && getIntent().getStringExtra("page").equals("posted_page")) {
                RewardHintPopup hintPopup = new RewardHintPopup(this, getWindow().getDecorView());
                hintPopup.show(getString(R.string.oc_post_publish_success), postExp, point);
                publishHintShown = true;
            }
            // k_status 256 and 512 switch to the date or goods layout: the bottom start bar shows,
            // and the share row, order icon, comment bar and all three panels are hidden.
            if (postDetails.getK_status() == 256 || postDetails.getK_status() == 512) {

                if (postDetails.getK_status() == 512) {
                    titleLayout.setTitleText(getString(R.string.oc_goods_detail));
                    startDateView.setBackgroundColor(getResources().getColor(R.color.color_ff7900));
                    // No stock left disables the buy button.
                    if (postDetails.getPost_num() == 0) {
                        startDateView.setText(getString(R.string.oc_no_goods));
                        startDateView.setEnabled(false);
                    } else {
                        startDateView.setText(getString(R.string.oc_buy_immediately));
                    }

                } else {
                    titleLayout.setTitleText(getString(R.string.oc_browse_service));
                    startDateView.setBackgroundColor(getResources().getColor(R.color.background_fa6260));
                    startDateView.setText(getString(R.string.oc_start_date));
                }
                datePostBar.setVisibility(View.VISIBLE);
                shareLayout.setVisibility(View.GONE);
                commentView.setVisibility(View.VISIBLE);
                sequenceView.setVisibility(View.GONE);
                findViewById(R.id.rl_start_date_area).setVisibility(View.VISIBLE);
                collectDateView.setOnClickListener(this);
                findViewById(R.id.iv_ask_date).setOnClickListener(this);
                dateMoneyView.setSmallTextSize(R.style.text_size_big);
                dateMoneyView.setText(postDetails.getPay_value());
                datePostBar.setPayInfo(postDetails.getPay_num(), postDetails.getK_status());
                commentAreaLayout.setVisibility(View.GONE);
                tradeLayout.setVisibility(View.GONE);
                reviewLayout.setVisibility(View.GONE);
                rewardLayout.setVisibility(View.GONE);
                datePostBar.setStar(postDetails.getOrder_score());
                datePostBar.setRefundTime(RefundTimeUtil.format(postDetails.getRefund_time()));
                commentView.setVisibility(View.VISIBLE);
                findViewById(R.id.view_line).setVisibility(View.GONE);
            } else {
                commentAreaLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setTitleVisible(boolean visible) {
        if (titleLayout != null) {
            titleLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_sequence:
                toggleReplyOrder();
                break;
            case R.id.tv_comment:
                showCommentInput();
                break;
            case R.id.iv_reward:
                rewardPost();
                break;
            case R.id.rl_message:
                // The header count is the list position of the first reply.
                listView.setSelection(listView.getHeaderViewsCount());
                break;
            case R.id.iv_collect:
            case R.id.iv_collect_date:
                // handlePostDetails stores the collect state only for a logged-in user; none means not collected.
                if(Boolean.TRUE.equals(collectMap.get(postDetails.getPost_id()))){
                    cancelCollectPost();
                }else{
                    collectPost();
                }
                break;
            // Buying from yourself is refused. k_status 256 opens the pay page with an order
            // object, and 512 checks stock before showing a buy popup along the bottom.
            case R.id.tv_start_date:
                intent = new Intent();
                if(!needLogin(intent)) {
                    if (postDetails.getUid().equals(UserSession.getInstance().getUid())) {
                        showToast(activityContext.getString(R.string.oc_date_refuse_myself));
                    } else {
                        if (postDetails.getK_status() == 256) {
                            intent = new Intent(this, PayDetailPageActivity.class);
                            intent.putExtra("current_trade_inof", new UnifiedOrderInfoApi(6, postDetails.getPost_id(), postDetails.getPay_value(), null, 0, "http://chat.example/app/" + UserSession.getInstance().getAppKind() + "/chat/" + UserSession.getInstance().getUid() + '/' + UserSession.getInstance().getSessionId(), "http://chat.example/app/" + UserSession.getInstance().getAppKind() + "/chat/" + postDetails.getUid() + '/' + Uri.encode(postDetails.getUser_name()),null));
                            startActivity(intent);
                            overridePendingTransition(R.anim.s_right_in,R.anim.s_left_out);
                        } else if(postDetails.getK_status() == 512) {
                            if (postDetails.getPost_num() == 0) {
                                Toast.makeText(this, "当前商品无库存，无法购买", Toast.LENGTH_SHORT).show();
                            } else {
                                BuyTipView tipView = new BuyTipView(this);
                                tipView.setDetailApi(postDetails);
                                tipView.setCancel(new CommonPopupWindow.Builder(this).alignBottom()
                                        .setView(tipView).show(tipView));
                            }
                        }
                    }
                }
                break;
            // No session opens login; contacting yourself only shows a toast, and the break skips
            // startActivity.
            case R.id.iv_ask_date:
                intent = new Intent();
                if (TextUtils.isEmpty(UserSession.getInstance().getSessionId())) {
                    intent.setClass(this, LoginActivity2.class);
                } else {
                    if (postDetails.getUid().equals(UserSession.getInstance().getUid())) {
                        Toast.makeText(this, getString(R.string.oc_tip_not_contact_myself), Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        intent.setClass(this, FriendMsgActivity.class);
                        intent.putExtra("uid", postDetails.getUid());
                        intent.putExtra("name", postDetails.getUser_name());
                    }
                }
                startActivity(intent);
                break;
        }

    }

    private void rewardPost(){
        // A user with no phone number is sent to login instead.
        if (UserSession.getInstance().getPhone() == null) {
            Intent intent = new Intent();
            intent.setClass(activityContext, LoginActivity2.class);
            activityContext.startActivity(intent);
        } else {
            if(postDetails.getUid().equals(UserSession.getInstance().getUid())){
                showToast(activityContext.getString(R.string.oc_reward_refuse_myself));
            }else {

                // A post with is_nm set cannot be rewarded.
                if(postDetails.is_nm())
                {
                    showToast(activityContext.getString(R.string.oc_reward_refuse_nm));
                    return;
                }
                // The reward screen needs the avatar id, uid, post id and subject to be non-null.
                if((postDetails.getTx_id()!=null)&&(postDetails.getUid()!=null)&&(postDetails.getPost_id()!=null)
                        &&(postDetails.getSubject()!=null )){
                    Intent intent = new Intent(this, RewardTopicActivity2.class);
                    intent.putExtra("from", 31);
                    // This clears the field on the shared postDetails itself before it is put into
                    // the intent.
                    postDetails.setUser_group(null);
                    intent.putExtra("57", postDetails);
                    intent.putExtra("fragment_from", 57);
                    startActivity(intent);
                    overridePendingTransition(R.anim.bottom_2_top,0);
                }else{
                    showToast(activityContext.getString(R.string.oc_start_activity_error));
                }

            }
        }
    }

    @Override
    public void onCommentSubmit(String content, String quote, long time) {

        Intent intent = new Intent();
        if(needLogin(intent)){
            return;
        }
        // While a reply is in flight the user only gets the "posting" toast.
        if(canPost){
            sendReply(content, quote, time);
        }else{
            showToast(getResources().getString(R.string.oc_post_ing));
        }
    }

    @Override
    public void onReplyClick(LbbsPostReplyInfo replyInfo) {
        // Same 0x40 check as showCommentInput, here for replying to a single reply.
        if ((postDetails.getFlag() & 0x40) > 0) {
            Toast.makeText(this, getString(R.string.xn_cur_no_allow_comment), Toast.LENGTH_SHORT).show();
        } else {
            commentControl.showForReply(replyInfo);
        }
    }

    void loadAvatar() {

        // A null or "0" avatar id keeps the default image.
        if (postDetails.getTx_id() != null && !postDetails.getTx_id().equals("0")) {
            ImageLoader.load(this, ImageUrlBuilder.buildImageUrl(this, R.string.comm_cut_img_url, postDetails.getTx_id()), avatarView);
        }
    }

    void prepareHeader() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        LogUtil.debug("LbbsPostViewActivity -> onActivityResult: ------------- " + requestCode);

        // Rewards are reloaded after every returning screen, whatever the result.
        rewardLayout.loadRewards(postDetails.getPost_id());

        // Request 2 returns chosen photos for the comment input.
        if (requestCode == 2) {
            if (resultCode == AddPhotosActivity.RESULT_PHOTOS_CHOSEN && data != null) {
                List photos = (List) data.getSerializableExtra("chosen_photos_data");
                commentControl.setImage(photos);
            }
        } else if(requestCode == 68 && resultCode == RESULT_OK){
            if(rewardLayout != null){
                rewardLayout.loadRewards(postDetails.getPost_id());
            }
            String msg = data.getStringExtra("msg");
            int exp = data.getIntExtra("exp", 0);
            int point = data.getIntExtra("point", 0);
            RewardHintPopup hintPopup = new RewardHintPopup(this, findViewById(R.id.root_view));
            hintPopup.show(""+ msg, exp, point);
            return;
        }
        // These checks go by result code alone, whatever the request code.
        if(resultCode == EditPostActivity.RESULT_EDITED){
            if(resultCode == 90){
                finish();
            }else {
                String subject = data.getStringExtra("subject");
                data.getStringExtra("content");
                // The new subject shows at once, before the reloaded details replace it.
                subjectView.setText(subject);

                replyList = null;
                replyAdapter = null;
                pageIndex = 0;
                replyOffset = 0;

                loadPost();
            }
        }else if (resultCode == 90){
            // Result codes 90 and 88 only redraw the existing replies.
            if(replyAdapter != null){
                replyAdapter.notifyDataSetChanged();
            }
            LogUtil.info("2014-1-8 16:23   刷新适配器");
        }else if (resultCode == 88) {
            if(replyAdapter != null){
                replyAdapter.notifyDataSetChanged();
            }
        }
    }


    void showDeleteDialog() {
        // Only the positive button has a listener; DeleteConfirmListener does the deletion.
        new AlertDialog.Builder(this).setTitle(getString(R.string.oc_posts_details_delete_ensure)).setMessage(getString(R.string.oc_delete_warning)).setPositiveButton(getString(R.string.oc_delete), new DeleteConfirmListener(this)).setNegativeButton(getString(R.string.oc_cancel), null).create().show();
    }

    private void loadPost(){
        // Without a post id there is nothing to load, so the page closes.
        if (postDetails == null || postDetails.getPost_id() == null) {
            showToast(getString(R.string.oc_comm_posts_id_error_hint));
            finish();
        } else {
            if(!isLoadingReplies) {
                isLoadingReplies = true;
                // Keeps the first reply page from jumping to the replies after a full reload.
                scrollToBottom = false;
                loadingDialog.showLoading(getString(R.string.oc_x_list_view_loading));
                loadPostDetails(10, new PostDetailsCallback(this));
            }
        }
    }

    /**
     * A full page of 10 moves pageIndex on (0 becomes 1); a shorter page, e.g. 7, sets -2 and
     * paging stops. A last page of exactly 10 takes one more request, which comes back short.
     */
    void appendReplies(List<LbbsPostReplyInfo> data) {
        if(replyList == null){
            replyList = new ArrayList<>();
        }
        replyList.addAll(data);
        // When no adapter exists yet, onRepliesLoaded creates it over this same list.
        if(replyAdapter != null) {
            replyAdapter.notifyDataSetChanged();
        }
        if(data.size() < 10){
            pageIndex = -2;
        }else{
            pageIndex++;
        }
    }

    void handlePostDetails(PostsDetailsApi data){
        // PostDetailsAction runs on an RxJava io worker; the rest of this method runs on the
        // calling thread.
        rx.schedulers.Schedulers.io().createWorker().schedule(new PostDetailsAction(this, data));
        canSetTop = (data.getFlag() & 1) <= 0;
        topFlag = data.getTop_flag();
        recommended = data.isTj_post();
        pm = data.getPm();
        // The count shown is top-level plus sub-replies, e.g. 5 + 3 shows "8".
        int replyCount = postDetails.getReply_num() + postDetails.getSubr_num();
        messageCountView.setText(""+ replyCount);

        if(UserSession.getInstance().getSessionId() != null && UserSession.getInstance().getSessionId().length() > 0){
            collectMap.put(postDetails.getPost_id(), postDetails.isCollect());
            // Both collect icons are set together so the normal and the date layouts agree.
            if(postDetails.isCollect()){
                collectView.setBackgroundResource(R.drawable.ic_collected);
                collectDateView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_collected, 0, 0);
                collectDateView.setText(getString(R.string.is_collect));
                collectDateView.setTextColor(getResources().getColor(R.color.color_ff7900));
            }else{
                collectView.setBackgroundResource(R.drawable.ic_collect);
                collectDateView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_collect, 0, 0);
                collectDateView.setText(getString(R.string.is_un_collect));
                collectDateView.setTextColor(getResources().getColor(R.color.text_content_787878));
            }
        }
        headerView.setVisibility(View.VISIBLE);
        // The header stays hidden until details exist, then it is filled.
        showPostDetails(data.getImg_wh());
    }

    void onRepliesLoaded(boolean success, int count, boolean noMore) {
        // The footer spinner is hidden whatever the outcome.
        loadingStatusLayout.hideLoading();
        try {
            if(success){
                if(count < 10){
                    loadingStatusLayout.hideLoading();
                }
                // The first page builds the adapter; later pages save and restore the list state
                // around the notify so the scroll position stays put.
                if(replyAdapter == null){
                    replyAdapter = new LbbsPostReplyAdapter(this, replyList, handler);
                    replyAdapter.setOnReplyClickListener(this);
                    listView.setAdapter(replyAdapter);
                }else{
                    Parcelable state = listView.onSaveInstanceState();
                    replyAdapter.notifyDataSetChanged();
                    listView.onRestoreInstanceState(state);
                }
                // Jumps to the first reply only on the first page and while at most 10 replies are
                // held.
                if(scrollToBottom && pageIndex <= 1 && (replyList == null || replyList.size() <= 10)){
                    listView.setSelection(listView.getHeaderViewsCount());
                }
            }else if(noMore){
                pageIndex = -2;
                loadingStatusLayout.hideLoading();
            }else{
                loadingStatusLayout.hideLoading();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void sendReply(String reply, String quote, long time) {
        if(needLogin(new Intent())){
            return;
        }

        // pendingFields is emptied at every send.
        pendingFields.clear();
        // The encoded form is what is sent and what the local row shows.
        String encodedReply = ContentEncoder.encode(reply);

        String uid = UserSession.getInstance().getUid();
        // canPost stays false until the post finishes, and onCommentSubmit refuses new sends until then.
        // A level-2 reply with no target clears it, and the dialog, at once.
        canPost = false;
        postingDialog.showLoading(getString(R.string.oc_post_ing));

        replyContent = encodedReply;

        // Level 1 replies to the post; level 2 replies to the reply that the comment control
        // holds.
        if(commentControl.getReplyLevel() == 1){
            postReply(encodedReply, quote, time, new ReplyCallback(this, quote, time));
        }else if(commentControl.getReplyLevel() == 2){
            LbbsPostReplyInfo replyInfo = commentControl.getLbbsPostReplyInfo();
            if(replyInfo != null){
                postSubReply(replyInfo.replyId, encodedReply, new SubReplyCallback(this, replyInfo, uid));
            }else{
                canPost = true;
                postingDialog.dismiss();
            }
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden on every path, including the early-cleared level-2 case.
        imm.hideSoftInputFromWindow(commentControl.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
    }


    void handleReplyResult(ReplyPostResult result, String quoteReplyId, long time){
        try {
                        // A false result leaves the input and the list as they were.
                        if (result.isRet()) {
                            commentControl.reset();

                            pendingReplyText = replyContent;
                            LbbsPostReplyInfo info = LbbsPostReplyInfo.fromResult(result, postDetails, pendingReplyText, quoteReplyId, time);
                            RewardHintPopup rewardPopup = new RewardHintPopup(this, findViewById(R.id.root_view));
                            rewardPopup.show(getString(R.string.oc_me_comm_success), result.getExp(), result.getPoint());
                            // add new comment
                            int pos = listView.getHeaderViewsCount();
                            // An empty list is loaded again from the first page instead of getting
                            // the new row added to it.
                            if(replyList == null || replyList.size() == 0){
                                replyList = null;
                                replyAdapter = null;
                                pageIndex = 0;
                                replyOffset = 0;
                                loadMoreReplies();
                            }else{
                                // Newest-first order puts the reply at the front, and the scroll
                                // to the top is delayed by a second.
                                if(descOrder){
                                    replyList.add(0, info);
                                }else{
                                    replyList.add(info);
                                    // Oldest-first order targets the last reply, e.g. one header
                                    // and five replies gives position 1 + 4 = 5.
                                    pos += replyList.size()-1;
                                }
                                replyAdapter.notifyDataSetChanged();
                            }
                            listView.setAdapter(replyAdapter);
                            if(descOrder){
                                handler.postDelayed(new ScrollToTopRunnable(this), 1000);
                            }else{
                                listView.setSelection(pos);
                            }
                            // The pending reply fields return to their empty defaults once the row
                            // is shown.
                            pendingReplyText = "";
                            pendingReplyId = "0";
                            pendingReplyTime = 0;
                        }

        } catch (Exception ex) {
            ex.printStackTrace();
            showToast(getResources().getString(R.string.oc_json_error));
        }

    }

    /**
     * The same four-field reset is written out inline in refreshPost, toggleReplyOrder,
     * onActivityResult and handleReplyResult.
     */
    void resetReplies() {
        replyList = null;
        replyAdapter = null;
        pageIndex = 0;
        replyOffset = 0;
    }

    void loadMoreReplies() {
        // Stops once pageIndex is -2 or while a page request is pending.
        if(pageIndex != -2 && !replyLoading) {
            replyLoading = true;
            // Offset is the count already held, so the next page follows on from it.
            replyOffset = replyList == null ? 0 : replyList.size();
            loadingStatusLayout.showLoading();
            // The order flag, page index and page size of 10 go to the request; ReplyListCallback
            // handles the result.
            requestReplies(descOrder, pageIndex, 10, new ReplyListCallback(this));
        }
    }

    void reloadFromFooter() {
        Intent intent = new Intent();
        // Only a logged-in user can reload, and only one reload runs at a time.
        if(!needLogin(intent)) {
            if(detailsLoading){
                return;
            }
            detailsLoading = true;
            reload(new ReloadCallback(this));
        }
    }

    public TradeLayout getTradeLayout() {
        return tradeLayout;
    }

    @Override
    public void onScroll(AbsListView view, int pos, int count, int total){
        // Fires when the last visible row is the last row, e.g. first 3 plus 8 visible equals 11
        // in total.
        if(pos+count == total) {
            // An empty list also meets that test, so it is skipped.
            if(total == 0 ){ return;}
            // At least 10 replies must be held, so a short first page never starts paging.
            if (replyList != null && replyList.size()>=10) {
                loadMoreReplies();
            }
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Starting a touch scroll hides an open comment input and its keyboard.
        if(scrollState == SCROLL_STATE_TOUCH_SCROLL){
            if(commentControl != null && commentControl.getVisibility() == View.VISIBLE){
                commentControl.setVisibility(View.GONE);
                KeyboardUtil.hide(absListView);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The WebView list is static, so this resumes every WebView in it.
        for(WebView webView : SuperLinkRL.webViews){
            webView.onResume();
            webView.resumeTimers();
        }
        LogUtil.debug("-------------------------------------------- onResume ");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Audio in the body and in the replies stops whenever the page leaves the foreground.
        for (AudioPlayLayout audio : audioLayouts) {
            audio.stopPlay();
        }
        if (replyAdapter != null) {
            replyAdapter.stopAudio();
        }
        for(WebView webView : SuperLinkRL.webViews){
            webView.onPause();
            webView.pauseTimers();
        }
        LogUtil.debug("LbbsPostViewActivity -> onPause: -------------  onPause ");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.debug("LbbsPostViewActivity -> onStop: -------------     onStop ");
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Each WebView is taken out of its parent and emptied before the shared list is cleared.
        for(WebView webView : SuperLinkRL.webViews){
            ViewGroup parent = (ViewGroup) webView.getParent();
            if(parent != null){
                parent.removeView(webView);
            }
            webView.removeAllViews();
        }

        try {
            // If the page was forwarded as a deep link, dynamicView is null. The exception is
            // logged, the rest of this block is skipped, and the cleanup below it still runs.
            dynamicView.removeAllViews();
            dynamicView = null;
            SuperLinkRL.webViews.clear();
            handler.removeCallbacksAndMessages(null);
            handler = null;
            activityContext = null;

        } catch (Exception e) {
            LogUtil.error(e.getMessage(), e);
        }

        if(contentRenderer != null) contentRenderer.release();
        EventBus.getDefault().unregister(this);
        // Any requests from the base activity still pending are cancelled.
        cancelRequests();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginStatusEvent event) {
        LogUtil.debug("LbbsPostViewActivity -> onResp: ------------- 微信支付刷新话题");
        // A login change reloads the post, its replies and its rewards.
        resetReplies();
        loadPost();
        if(rewardLayout != null){
            rewardLayout.loadRewards(postDetails.getPost_id());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ArrivalEvent event) {
        // Handled exactly like a login change.
        onEventMainThread(new LoginStatusEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DatePayEvent result) {
        // Only date-service posts (k_status 256) go on to the success screen, which then replaces
        // this page.
        if (postDetails != null && postDetails.getK_status() == 256) {
            Intent intent = new Intent(this, PayDateSuccessActivity.class);
            intent.putExtra("order_sn", result.getOrderSn());
            OrderListApi.OrderBean order = new OrderListApi.OrderBean();
            order.setOrder_sn(result.getOrderSn());
            try {
                order.setUid(postDetails.getUid());
                // If the order id is not a number the id stays unset, and the success screen still
                // opens.
                order.setOrder_id(Integer.parseInt(result.getOrderId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            order.setUser_name(postDetails.getUser_name());
            order.setPhone(UserSession.getInstance().getPhone());
            intent.putExtra("orderBean", order);
            startActivity(intent);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FileDownloadEvent event) {
        if(contentRenderer != null){
            // Each file id looks up its name under the "file_name_" + id key of file_info.
            int count = postDetails.getFile_list().size();
            for(int i = 0; i < count; i++){
                contentRenderer.updateFileStatus(postDetails.getFile_list().get(i), postDetails.getFile_info().get("file_name_" + postDetails.getFile_list().get(i)));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JSEvent event) {
        if(event.fromActivityId == 3){
        }
    }

    /**
     * 校验发布者或版主
     */
    public boolean isAuthorOrManager() {
        // Moderator status here comes from postDetails' own pm, not from the pm field.
        return postDetails.getUid().equals(UserSession.getInstance().getUid()) || postDetails.getPm() != -1;
    }

    public void submitPostFlag() {
        if (postDetails != null && postDetails.getUid() != null) {

            // Sends the whole current flag value, as changed by updateFlag, along with the
            // section, post and author ids.
            ApiClient.getPostService().updatePostFlag(UserSession.getInstance().getUid(), UserSession.getInstance().getGid(), postDetails.getKind_id(), postDetails.getPost_id(), postDetails.getUid(), postDetails.getFlag()).
                    compose(SchedulerUtil.applySchedulers()).subscribe(new PostFlagSubscriber(this));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The extra stays on the intent, so the dialog shows at every onStart while it is set to
        // 1.
        int publishFlag = getIntent().getIntExtra("publish_date_service", 0);
        if(publishFlag == 1) {
            new AuthPhoneDialog().setLayout(R.layout.dialog_publish_success).setViewListener(new PublishDialogClickListener(this))
                    .show(getSupportFragmentManager(), "PublishDateDialog");
        }
    }

    /**
     * Opens the profile of the reply's author, passing the user id, name and avatar id.
     */
    public class ReplyUserClickListener implements View.OnClickListener{
        LbbsPostReplyInfo replyInfo = null;
        public ReplyUserClickListener(LbbsPostReplyInfo replyInfo) {
            this.replyInfo = replyInfo;
        }
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(LbbsPostViewActivity.this, PersonalActivity.class);
            intent.putExtra("user_id", replyInfo.userId);
            intent.putExtra("name", replyInfo.userName);
            intent.putExtra("tx_id", replyInfo.avatarId);
            LbbsPostViewActivity.this.startActivity(intent);

        }
    }
}
