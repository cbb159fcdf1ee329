/*
 * Shows one top-level reply, passed in the intent as a parcelable, with its sub-replies, and lets
 * the user praise the reply or a sub-reply and post a sub-reply. initViews fills the header views
 * once from replyApi, and initData loads the first page of sub-replies; the scroll listener loads
 * again whenever the last item is fully visible. A successful comment sets RESULT_OK, which makes
 * DynamicDetailInfoActivity refresh after this page closes, then resets pageOffset and isFirstPage
 * and reloads. The page slides in from the bottom when its window is attached and slides out to
 * the bottom on finish.
 */
package com.eltevio.xiaonei.dynamic;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.DynamicReplyApi;
import com.eltevio.dgc.entity.api.DynamicSubReplyApi;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.main.channel.adapter.ChannelAdapter;
import com.eltevio.dgc.main.channel.adapter.ChannelList;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.session.UserSession;
import com.eltevio.dgc.widget.FlagLinearLayout;
import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.xiaonei.widget.content.CommentControlView;
import com.waychel.tools.util.LogUtil;
import com.waychel.tools.util.StatusBarTintHelper;

import selnotia.coupon.R;
import selnotia.util.DensityUtil;
import selnotia.util.TimeUtil;
import com.eltevio.dgc.widget.custom.CommTextView;

import rx.Subscriber;

/**
 * 回复的所有 回复
 */
public class DynamicReplyDetailActivity extends BaseFragmentActivity implements CommentControlView.OnCommentListener {

    CommentControlView commentView;
    CommTextView contentView;
    ShapeImageView userIcon;
    ImageView outPraiseIcon;
    ImageView praiseIcon;
    TextView userNameView;
    TextView timeView;
    TextView replyNumView;
    FlagLinearLayout flowLayout;

    ChannelList dataSource;
    ChannelAdapter adapter;

    /**
     * Must be present in the launching intent; initViews reads it right away for the header, icons
     * and titles.
     */
    DynamicReplyApi replyApi; // 回复
    DynamicSubReplyApi selectedSubReply; // 当前选中的

    /**
     * Starts from the reply's own isPraise flag.
     */
    boolean isPraised;
    int dynamicId; // 动态Id
    /**
     * Start index of the next page; loadSubReplies asks for pageOffset to pageOffset + 15.
     */
    int pageOffset;
    /**
     * Set back to true together with pageOffset = 0 before each reload that follows a successful
     * post.
     */
    boolean isFirstPage = true;

    /**
     * Sent as the type by sendSubReply; submitComment passes 2 directly instead.
     */
    int commentType = 2;
    /**
     * Sent as the fourth argument of submitAction in sendSubReply.
     */
    String pendingText;

    @Override
    protected void initContentView() {
        // On KitKat and newer both system bars are tinted white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarTintHelper bar = new StatusBarTintHelper(this);
            bar.setStatusBarTintEnabled(true);
            bar.setNavigationBarTintEnabled(true);
            bar.setTintResource(R.color.white);
        }
        // Removes the window background, so only the layout's own backgrounds are drawn.
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_dynamic_reply_detail);
    }

    @Override
    protected void initViews() {
        // getParcelableExtra gives null when the extra is missing, and the next line reads
        // replyApi.isPraise, so the caller must always send the reply.
        replyApi = (DynamicReplyApi) getIntent().getParcelableExtra("extra_data_primary_reply");
        dynamicId = getIntent().getIntExtra("extra_data_dynamic_id", -1);
        isPraised = replyApi.isPraise;

        commentView = (CommentControlView) findViewById(R.id.comment_area);
        commentView.setOnCommentListener(this);

        userIcon = (ShapeImageView) findViewById(R.id.siv_user_icon);
        flowLayout = (FlagLinearLayout) findViewById(R.id.flowlayout);
        praiseIcon = (ImageView) findViewById(R.id.iv_praise);
        praiseIcon.setOnClickListener(new ReplyPraiseClickListener(this));
        // Both praise icons pick their image from the same isPraise flag, once here and once for
        // outPraiseIcon below.
        praiseIcon.setImageResource(replyApi.isPraise ? R.drawable.had_praise : R.drawable.normal_praise);
        contentView = (CommTextView) findViewById(R.id.tv_reply_content);
        timeView = (TextView) findViewById(R.id.tv_reply_time);
        replyNumView = (TextView) findViewById(R.id.tv_reply_num);

        userNameView = (TextView) findViewById(R.id.tv_user_name);
        TextView view = (TextView) findViewById(R.id.tv_title);
        view.setText("回复 " + replyApi.sub_reply_num);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ImageLoader.load(this, ImageUrlBuilder.buildImageUrl(MainApplication.getInstance(),
                R.string.comm_cut_img_url, replyApi.tx_id, 200, 200, false),
                userIcon);
        userNameView.setText(replyApi.user_name);
        contentView.setText(replyApi.content);
        // reply_time_i holds seconds. Multiplying by the long 1000L keeps the millisecond value
        // from overflowing int: 1,500,000,000 s gives 1,500,000,000,000 ms, far above
        // 2,147,483,647.
        timeView.setText(TimeUtil.formatTime(replyApi.reply_time_i * 1000L));
        replyNumView.setText("回复 " + replyApi.sub_reply_num);
        ((TextView) findViewById(R.id.tv_commend)).setOnClickListener(new ReplyCommendClickListener(this));
        dataSource = new ChannelList();
        adapter = new ChannelAdapter(dataSource);

        DynamicSubReplyAdapter subReplyAdapter = new DynamicSubReplyAdapter();
        adapter.register(DynamicSubReplyApi.class, subReplyAdapter);
        subReplyAdapter.setOnSubReplyListener(new DynamicSubReplyAdapter.OnSubReplyListener() {
            @Override
            public void onShowAllSubReplyClicked(DynamicSubReplyApi reply) {
            }

            @Override
            public void onPraised(DynamicSubReplyApi reply) {
                // Sub-reply praises are sent as type 3, with the parent reply id and the
                // sub-reply's sub_id.
                requestSubPraise(reply, 3);
            }
        });
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv_all_reply);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(DensityUtil.dip2px(this, 15.0F), 1);
        rv.addItemDecoration(itemDecoration);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);
        // This listener keeps no count of the last trigger, so every scroll event that leaves the
        // last item fully visible calls loadSubReplies again.
        rv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int itemCount = manager.getItemCount();
                    int lastPosition = manager.findLastCompletelyVisibleItemPosition();
                    LogUtil.debug("---------------------  lastPo" + lastPosition + " --------- itemCount" + itemCount);
                    if (lastPosition == itemCount - 1) {
                        LogUtil.debug("------------------------- here");
                        loadSubReplies();
                    }
                }
            }
        });
        // Second praise icon, drawn from the same isPraise flag as praiseIcon.
        outPraiseIcon = (ImageView) findViewById(R.id.iv_out_praise);
        outPraiseIcon.setImageResource(replyApi.isPraise ? R.drawable.had_praise : R.drawable.normal_praise);
        outPraiseIcon.setOnClickListener(new OutPraiseClickListener(this));
    }

    /**
     * Posts pendingText under this reply. On success the first page is reloaded; an error is
     * dropped without a message.
     */
    final void sendSubReply() {
        String userId = UserSession.getInstance().getUid();
        String token = UserSession.getInstance().getToken();
        ApiClient.getService().submitAction(userId, token, dynamicId, replyApi.reply_id, pendingText, commentType)
                .compose(SchedulerUtil.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new Subscriber<DynamicSubReplyApi>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(DynamicSubReplyApi subReplyApi) {
                        if (subReplyApi.isRet()) {
                            isFirstPage = true;
                            pageOffset = 0;
                            loadSubReplies();
                        } else {
                            showToast(subReplyApi.msg);
                        }
                    }
                });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        overridePendingTransition(R.anim.slide_in_from_bottom, 0);
    }

    @Override
    public void finish() {
        // The transition is set right after super.finish so the page slides out to the bottom
        // instead of using the default exit.
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_to_bottom);
    }

    /**
     * 拉取回复
     */
    final void loadSubReplies() {
        // Asks for sub-replies of this reply from pageOffset to pageOffset + 15;
        // SubReplyListCallback handles the answer.
        String userId = UserSession.getInstance().getUid();
        String token = UserSession.getInstance().getToken();
        ApiClient.getService().getSubReplies(userId, token, replyApi.reply_id, 1, pageOffset, pageOffset + 15)
                .compose(SchedulerUtil.applySchedulers()).compose(bindToLifecycle()).subscribe(new SubReplyListCallback(this));

    }

    /**
     * 子回复的点赞
     *
     * @param subReply
     */
    private void requestSubPraise(final DynamicSubReplyApi subReply, int praiseType) {
        // On success the sub-reply's isPraise and praise_num are changed locally, then the whole
        // list is redrawn. praise_num must hold a decimal integer, so "3" becomes "4" or "2".
        String userId = UserSession.getInstance().getUid();
        String token = UserSession.getInstance().getToken();
        ApiClient.getService().praiseReply(userId, token, dynamicId, replyApi.reply_id, subReply.sub_id, praiseType)
                .compose(SchedulerUtil.applySchedulers()).compose(bindToLifecycle()).subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("操作失败，请检查网络");
                    }

                    @Override
                    public void onNext(Object o) {
                        ResultApi result = (ResultApi) o;
                        if (result.isRet()) {
                            // success
                            subReply.isPraise = !subReply.isPraise;
                            int count = Integer.parseInt(subReply.praise_num);
                            if (subReply.isPraise) {
                                subReply.praise_num = "" + (++count);
                            } else {
                                subReply.praise_num = "" + (--count);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(result.msg);
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // Runs the first sub-reply page load.
        loadSubReplies();
    }

    @Override
    public void onCommentSubmit(String commentText, String quote, long time) {
        if (!needLogin(new Intent())) {
            // Text over 1000 characters is refused before anything is hidden, so the input and its
            // text stay on screen.
            if (commentText.length() > 1000) {
                showToast("文字数不能超过1000字!!!");
                return;
            }
            // Hidden during the request and shown again only by onError.
            commentView.setVisibility(View.GONE);
            submitComment(commentText);
        }
    }


    /**
     * 提交评论
     *
     * @param content
     */
    private void submitComment(String content) {
        String userId = UserSession.getInstance().getUid();
        String token = UserSession.getInstance().getToken();
        // Type 2 with the reply id as parent posts the text as a sub-reply of this reply.
        ApiClient.getService().comment(userId, token, dynamicId, replyApi.reply_id, content, 2)
                .compose(SchedulerUtil.applySchedulers()).compose(bindToLifecycle()).subscribe(new Subscriber<ResultApi>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        commentView.setVisibility(View.VISIBLE);
                        showToast("评论失败，请检查网络");
                    }

                    @Override
                    public void onNext(ResultApi resultApi) {
                        if (resultApi.isRet()) {
                            // 刷新
                            setResult(RESULT_OK);
                            isFirstPage = true;
                            pageOffset = 0;
                            loadSubReplies();
                        } else {
                            showToast(resultApi.msg);
                        }
                    }
                });
    }
}
