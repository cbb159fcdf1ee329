/*
 * Shows one community dynamic with its praise row and reply list, and lets the user praise it,
 * reply to it, share it or delete it. The dynamic_id from the launching intent is sent with every
 * request, and its -1 default stops the detail fetch with a toast. The first load starts from a
 * posted runnable that shows the spinner and calls fetchDynamicDetail. Pull-to-refresh, a
 * successful comment and a RESULT_OK return from the reply detail page all reload through
 * onRefresh. Praise and comment handlers store their choice in fields such as praiseType,
 * commentType, parentId and selectedReply before sending, and callbacks such as PraiseCallback
 * read those fields and the adapter afterwards. Sharing asks for a share URL through
 * ShareUrlCallback, and shareDynamic builds the share from a URL and detailApi.
 */
package com.eltevio.xiaonei.dynamic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.ItemEntity;
import com.eltevio.dgc.entity.api.CommunityDynamicDetailApi;
import com.eltevio.dgc.entity.api.DynamicReplyApi;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.main.channel.adapter.ChannelAdapter;
import com.eltevio.dgc.main.channel.adapter.ChannelList;
import com.eltevio.dgc.util.StatusBarUtil;
import com.eltevio.dgc.util.ContentUtil;
import com.eltevio.dgc.util.session.UserSession;
import com.eltevio.dgc.util.text.StringHelper;
import com.eltevio.dgc.util.share.ShareCallback;
import com.eltevio.dgc.util.share.WeiboImageTarget;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.api.ApiClient;
import com.eltevio.network.ApiError;
import com.eltevio.network.ResultSubscriber;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.xiaonei.widget.content.CommentControlView;
import com.waychel.tools.util.LogUtil;
import com.waychel.tools.util.StatusBarTintHelper;

import selnotia.coupon.R;
import selnotia.util.DensityUtil;
import selnotia.widget.PostMenuPopup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 社群动态详情
 */
public class DynamicDetailInfoActivity extends BaseFragmentActivity implements SwipeRefreshLayout.OnRefreshListener,
        CommentControlView.OnCommentListener {

    RelativeLayout titleBar;
    CommentControlView commentView;
    SwipeRefreshLayout swipeRefresh;

    LoadingDialog loadingDialog;
    PostMenuPopup popupMenu;
    /**
     * List the adapter renders; it can hold items of every class registered in initViews, and the
     * praise callbacks find a reply's row in it with indexOf.
     */
    ChannelList dataSource;
    ChannelAdapter adapter;

    /**
     * Praise state of the dynamic itself, flipped only by PraiseCallback after the server accepts;
     * both praise click handlers read it to decide between asking for confirmation and sending at
     * once.
     */
    boolean isPraised;
    int dynamicId; // 社群接口用的dynamic_id
    /**
     * Null until the detail is loaded; requestShareUrl returns early while it is null, and
     * shareDynamic and buildShareText read its content, img_list and img_ids.
     */
    CommunityDynamicDetailApi detailApi; // 社群动态详情
    /**
     * Its praiseNum must hold a decimal integer, because PraiseCallback parses it, adds or
     * subtracts one and writes it back as text.
     */
    DynamicPraiseItem dynamicItem; // 提供给 adapter 的动态 Item
    /**
     * Set when a reply is picked from its option menu; PraiseCallback toggles this reply whenever
     * praiseType is not 1.
     */
    DynamicReplyApi selectedReply;

    /**
     * Reply id that a type-2 comment is posted under; it stays null for a plain comment and is set
     * back to null after a successful submit.
     */
    String parentId;
    String targetId;
    /**
     * 评论类型
     */
    int commentType = 1;

    // 用于点赞
    int praiseType; // 1.提交动态点赞 2.提交回复点赞

    /**
     * True when the reload comes from onRefresh, false when LoadMoreListener asks for the next
     * page of replies.
     */
    boolean refreshing;
    /**
     * Start index of the next reply page; loadMoreReplies asks for pageOffset to pageOffset + 15,
     * so an offset of 0 asks for 0 to 15.
     */
    int pageOffset;

    /**
     * On KitKat and newer the status and navigation bars are tinted. Because of short-circuit
     * evaluation the Flyme call runs only when the MIUI call returns false; the title colour is
     * used if either returns true, and black otherwise.
     */
    @Override
    protected void initContentView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarTintHelper bar = new StatusBarTintHelper(this);
            bar.setStatusBarTintEnabled(true);
            bar.setNavigationBarTintEnabled(true);
            if (StatusBarUtil.setMiuiStatusBarDarkMode(this, true) || StatusBarUtil.setFlymeStatusBarDarkIcon(this, true)) {
                bar.setTintResource(R.color.xn_title_bg_color);
            } else {
                bar.setTintResource(R.color.black);
            }
        }
        setContentView(R.layout.activity_dynamic_detail);
    }

    /**
     * Finds the views and wires every listener. dynamicId is read before DynamicReplyAdapter is
     * built because the adapter receives it at construction.
     */
    @Override
    protected void initViews() {
        loadingDialog = new LoadingDialog(this);
        titleBar = (RelativeLayout) findViewById(R.id.rl_title_bar);
        commentView = (CommentControlView) findViewById(R.id.comment_area);
        commentView.setOnCommentListener(this);

        // -1 when the extra is missing; fetchDynamicDetail checks for this value and sends no
        // request.
        dynamicId = getIntent().getIntExtra("extra_data_dynamic_id", -1);
        ((TextView) findViewById(R.id.tv_commend)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The praise goes ahead only when needLogin returns false.
                if (!needLogin(new Intent())) {
                    // Set before sending so that PraiseCallback updates the dynamic's counter and
                    // icon instead of selectedReply.
                    praiseType = 1;
                    // Already praised, so the same toggle request would remove the praise; the
                    // user confirms first, and cancel closes the dialog without a request.
                    if (isPraised) {
                        // 已点赞,确认取消点赞
                        new AlertDialog.Builder(DynamicDetailInfoActivity.this).setTitle("我不喜欢了")
                                .setPositiveButton(getString(R.string.oc_ensure), new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        praiseDynamic();
                                    }
                                }).setNegativeButton(getString(R.string.oc_cancel), null).create().show();
                    } else {
                        praiseDynamic();
                    }
                }
            }
        });
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv_dynamic_list);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setColorSchemeColors(MainApplication.themeColors);
        swipeRefresh.setOnRefreshListener(this);
        // Posting runs the spinner and the first fetch after the view is attached and laid out,
        // not during initViews.
        swipeRefresh.post(new Runnable() {

            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
                fetchDynamicDetail();
            }
        });

        dataSource = new ChannelList();
        adapter = new ChannelAdapter(dataSource);
        // Each registration maps an item class to the view adapter that draws it, so one
        // dataSource can mix the content, praise row, section and reply items.
        adapter.register(CommunityDynamicDetailApi.class, new DynamicContentAdapter());
        adapter.register(DynamicPraiseItem.class, new DynamicPraiseAdapter());
        adapter.register(DynamicSectionItem.class, new DynamicSectionAdapter());
        DynamicReplyAdapter replyAdapter = new DynamicReplyAdapter(dynamicId);
        adapter.register(DynamicReplyApi.class, replyAdapter);
        // The reply rows report menu picks, praise taps and show-all taps through this listener.
        replyAdapter.setOnReplyListener(new DynamicReplyAdapter.OnReplyListener() {

            @Override
            public void onOptMenuSelected(DynamicReplyApi reply) {
                // Stored so the next submitted comment is sent as type 2 under the reply picked from
                // the menu (parentId); sending it resets them.
                commentType = 2;
                selectedReply = reply;
                parentId = reply.reply_id;
            }

            @Override
            public void onPraised(DynamicReplyApi reply) {
                // Kept in the field as well as passed on, so the last praise kind stays recorded
                // on the activity.
                praiseType = 2;
                praiseReply(reply, praiseType);
            }

            @Override
            public void onShowAllReplyClicked(DynamicReplyApi reply) {
                // The reply detail page receives the whole reply as a parcelable plus the dynamic
                // id; its RESULT_OK under request code 0x005f triggers a refresh in
                // onActivityResult.
                Intent intent = new Intent(DynamicDetailInfoActivity.this, DynamicReplyDetailActivity.class);
                intent.putExtra("extra_data_primary_reply", reply);
                intent.putExtra("extra_data_dynamic_id", dynamicId);
                startActivityForResult(intent, 0x005f);
                // Turns off the default transition; the reply page plays its own slide-in when it
                // is attached.
                overridePendingTransition(0, 0);
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The spacing is given as 15 dp converted to pixels for this screen's density.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(DensityUtil.dip2px(this, 15.0F), 1);
        rv.addItemDecoration(itemDecoration);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);
        // Fetches the next reply page when the last item becomes fully visible.
        rv.setOnScrollListener(new LoadMoreListener());

        // Top praise icon; its handler follows the same steps as the tv_commend handler, and
        // PraiseCallback swaps its image after each accepted toggle.
        praiseIcon = (ImageView) findViewById(R.id.iv_praise);
        praiseIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!needLogin(new Intent())) {
                    praiseType = 1;
                    if (isPraised) {
                        new AlertDialog.Builder(DynamicDetailInfoActivity.this).setTitle("我不喜欢了")
                                .setPositiveButton(getString(R.string.oc_ensure), new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        praiseDynamic();
                                    }
                                }).setNegativeButton(getString(R.string.oc_cancel), null).create().show();
                    } else {
                        praiseDynamic();
                    }
                }
            }
        });

        findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until detailApi is loaded: requestShareUrl reads detailApi.dynamic_id.
                requestShareUrl(null, true, true);
            }
        });
        findViewById(R.id.fl_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu();
            }
        });
    }

    /**
     * 顶部点赞Icon
     */
    ImageView praiseIcon;

    /**
     * 评论的点赞
     */
    private void praiseReply(DynamicReplyApi reply, int praiseType) {
        // Sends the reply praise with the reply's own id and uid, and on success updates the reply
        // locally instead of reloading the list.
        String userId = UserSession.getInstance().getUid();
        String token = UserSession.getInstance().getToken();
        ApiClient.getService().praiseReply(userId, token, dynamicId, reply.reply_id, reply.uid, praiseType)
                .compose(SchedulerUtil.applySchedulers()).compose(bindToLifecycle()).subscribe(new ResultSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        ResultApi result = (ResultApi) o;
                        if (result.isRet()) {
                            // success
                            reply.isPraise = !reply.isPraise;
                            // praise_num must hold a decimal integer: "7" becomes "8" when the
                            // toggle turns the praise on and "6" when it turns it off.
                            int count = Integer.parseInt(reply.praise_num);
                            if (reply.isPraise) {
                                reply.praise_num = "" + (++count);
                            } else {
                                reply.praise_num = "" + (--count);
                            }
                            // If the reply object is no longer found in dataSource, the whole list
                            // is redrawn instead of one row.
                            int pos = dataSource.indexOf(reply);
                            if (pos != -1) {
                                adapter.notifyItemChanged(pos);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            showToast(result.msg);
                        }
                    }

                    @Override
                    protected void onError(ApiError apiError) {
                        // Only this toast is shown; the reply's praise state and count stay as
                        // they were.
                        showToast("操作失败，请检查网络");
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * 顶部点赞
     */
    final void praiseDynamic() {
        // Sends the toggle for the dynamic; the icon, count and isPraised change only in
        // PraiseCallback, after the server accepts.
        String userId = UserSession.getInstance().getUid();
        String token = UserSession.getInstance().getToken();
        ApiClient.getService().submitAction(userId, token, dynamicId, targetId, targetId, praiseType)
                .compose(SchedulerUtil.applySchedulers()).compose(bindToLifecycle()).subscribe(new PraiseCallback(this));
    }

    /**
     * 拉取更多的评论列表，类型：社群动态的评论
     */
    void loadMoreReplies() {
        // Asks for the next 15-wide range of type-1 replies from pageOffset; ReplyListCallback
        // handles the answer.
        String userId = UserSession.getInstance().getUid();
        String token = UserSession.getInstance().getToken();
        ApiClient.getService().getDynamicReplies(userId, token, dynamicId, 1, pageOffset, pageOffset + 15)
                .compose(SchedulerUtil.applySchedulers()).compose(bindToLifecycle()).subscribe(new ReplyListCallback(this));
    }

    @Override
    protected void initData() {
    }

    /**
     * 获取社群动态内容
     */
    private void fetchDynamicDetail() {
        // A missing intent extra leaves dynamicId at -1, so a toast is shown and no request is
        // sent.
        if (dynamicId == -1) {
            showToast("获取社群动态数据失败!!!");
        } else {
            String userId = UserSession.getInstance().getUid();
            String loginToken = UserSession.getInstance().getToken();
            ApiClient.getService().getDynamicDetail(userId, loginToken, dynamicId)
                    .compose(SchedulerUtil.applySchedulers()).compose(bindToLifecycle())
                    .subscribe(new DynamicDetailCallback(this));
        }
    }

    /**
     * 上拉加载更多
     */
    class LoadMoreListener extends RecyclerView.OnScrollListener {

        /**
         * Read afresh from the RecyclerView on every scroll event.
         */
        private LinearLayoutManager layoutManager;
        /**
         * item中条目的总数
         */
        private int itemCount;

        /**
         * 最后一个完全可见条目的索引
         */
        private int lastPosition;

        /**
         * Item count when a load was last triggered. It stops the same list size from firing
         * again: with 20 items and the last fully visible item at 19, a load starts and 20 is
         * stored, and later scrolls at the bottom send nothing until the count changes.
         */
        private int lastItemCount;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only LinearLayoutManager exposes findLastCompletelyVisibleItemPosition, so other
            // managers just log.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                itemCount = layoutManager.getItemCount();
                lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                LogUtil.debug("--------------------------------- lastPosition:" + lastPosition + "------- itemCount:"
                        + itemCount + "---------lastItemCoun:t" + lastItemCount);
                if (lastItemCount != itemCount && lastPosition == itemCount - 1) {
                    lastItemCount = itemCount;
                    LogUtil.debug("------------------------- here");
                    // Marks this load as the next page rather than a pull-to-refresh reload.
                    refreshing = false;
                    loadMoreReplies();
                }
            } else {
                LogUtil.debug("onLoadMoreListener 只支持 LinearlayoutManager");
            }
        }

    }

    // -------- Start ------------ 评论列表数据拉取 -------

    /**
     * 下拉刷新的时候调用
     */
    @Override
    public void onRefresh() {
        // Set before the fetch so the callbacks can tell a full reload from a page load.
        refreshing = true;
        // The spinner is set through post so it also shows when onRefresh is called from code, not
        // only from the user's pull.
        swipeRefresh.post(new Runnable() {

            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
            }
        });
        // Reloads the dynamic itself, not only its replies.
        fetchDynamicDetail();
    }

    // ---------- End ----------- 评论列表数据拉取 --------

    // ---------- Start --------------------- 评论区域的逻辑 ------

    @Override
    public void onCommentSubmit(String content, String quote, long time) {
        // Nothing is hidden or sent when needLogin returns true.
        if (!needLogin(new Intent())) {
            // The input area is hidden and the spinner shown before the request. A failed request
            // shows it again, with the text still in it.
            commentView.setVisibility(View.GONE);
            swipeRefresh.post(new Runnable() {

                @Override
                public void run() {
                    swipeRefresh.setRefreshing(true);
                }
            });
            // The reply target comes from commentType and parentId, which onOptMenuSelected may
            // have set.
            submitComment(content);
        }
    }

    /**
     * 提交评论
     *
     * @param content
     */
    private void submitComment(String content) {
        // commentType 1 with a null parentId posts a plain comment on the dynamic; type 2 with a
        // reply id posts under that reply.
        String userId = UserSession.getInstance().getUid();
        String token = UserSession.getInstance().getToken();
        ApiClient.getService().comment(userId, token, dynamicId, parentId, content, commentType)
                .compose(SchedulerUtil.applySchedulers()).compose(bindToLifecycle()).subscribe(new Subscriber<ResultApi>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the spinner and shows the input again so the user can resend.
                        swipeRefresh.setRefreshing(false);
                        commentView.setVisibility(View.VISIBLE);
                        showToast("评论失败，请检查网络");
                    }

                    @Override
                    public void onNext(ResultApi resultApi) {
                        if (resultApi.isRet()) {
                            // Set back to a plain comment only on success; after a failure the
                            // reply target is kept for the next attempt.
                            commentType = 1;
                            parentId = null;
                            // 刷新
                            onRefresh();
                        } else {
                            showToast(resultApi.msg);
                        }
                    }
                });
    }

    // --------- End --------------------- 评论区域的逻辑 ------

    public void showMoreMenu() {
        // A new popup is built on every tap, and it must exist before initShareMenu, which fills
        // its share row.
        popupMenu = new PostMenuPopup(this, 1);
        initShareMenu();
        String[] names = getResources().getStringArray(R.array.oc_dynamic_details_more);
        Map<String, Integer> map = new LinkedHashMap<>();
        UserSession.getInstance().isAdmin();
        // The string array must have at least two entries; the LinkedHashMap keeps names[0] before
        // names[1] in the menu.
        map.put(names[0], R.drawable.post_details_del);
        map.put(names[1], R.drawable.post_details_re);

        popupMenu.setMenuItems(map);
        // The listener gets the same names array, so it sees the same labels the menu shows.
        popupMenu.setOnMenuItemClickListener(new MoreMenuListener(this, names));
        popupMenu.showBelow(titleBar);
    }

    /**
     * The dynamic is deleted only from the positive button; cancel just closes the dialog.
     */
    void showDeleteDialog() {
        new AlertDialog.Builder(this).setTitle(getString(R.string.oc_dynamic_delete_ensure))
                .setMessage(getString(R.string.oc_delete_warning))
                .setPositiveButton(getString(R.string.oc_delete), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteDynamic();
                    }
                }).setNegativeButton(getString(R.string.oc_cancel), null).create().show();
    }

    final void deleteDynamic() {
        String userId = UserSession.getInstance().getUid();
        String token = UserSession.getInstance().getToken();
        // The result is handled in onNext: success closes the page, a failed result shows the
        // server message.
        ApiClient.getService().deleteDynamic(userId, token, dynamicId)
                .compose(SchedulerUtil.applySchedulers()).compose(bindToLifecycle()).subscribe(new Subscriber<ResultApi>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("删除失败，请检查网络");
                    }

                    @Override
                    public void onNext(ResultApi resultApi) {
                        if (resultApi.isRet()) {
                            showToast(getString(R.string.oc_deleted));
                            // Closes the page after a successful delete, because the dynamic no
                            // longer exists; the feed refreshes on RESULT_OK.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast(resultApi.msg);
                        }
                    }
                });
    }

    /**
     * Builds the six share items from two parallel arrays, which must keep the same length and
     * order: the name at i goes with the drawable at i.
     */
    final void initShareMenu() {
        String[] names = new String[]{getString(R.string.xn_friend_circle),
                getString(R.string.xn_wechat_friend), getString(R.string.xn_qq_zone), getString(R.string.xn_qq_friend),
                getString(R.string.xn_wei_bo), getString(R.string.more),};
        Integer[] ids = {R.drawable.share_friend_ship, R.drawable.share_wechat, R.drawable.share_q_zone,
                R.drawable.share_qq, R.drawable.share_weibo, R.drawable.share_more_info,};
        List<ItemEntity> list = new ArrayList<>();
        ItemEntity item;
        for (int i = 0; names.length > i; i++) {
            item = new ItemEntity();
            item.setItemName(names[i]);
            item.setDrawableId(ids[i]);
            list.add(item);
        }
        popupMenu.setShareItems(list);
        popupMenu.setOnShareItemClickListener(new PostMenuPopup.OnShareItemClickListener() {
            @Override
            public void onShareItemClick(ItemEntity item, int index) {
                // The switch reads index as 1-based: 1 Moments, 2 WeChat, 3 QZone, 4 QQ, 5 Weibo,
                // 6 system share. Only 1, 2 and 6 turn on the callback; for example index 3 sends
                // false, so shareDynamic shares silently to QZone.
                boolean useCallback = (index == 1 || index == 2 || index == 6);
                String platform = null;
                switch (index) {
                    case 1: // 朋友圈
                        platform = WechatMoments.NAME;
                        break;
                    case 2: // 微信
                        platform = Wechat.NAME;
                        break;
                    case 3: // QQ空间
                        platform = QZone.NAME;
                        break;
                    case 4: // QQ
                        platform = QQ.NAME;
                        break;
                    case 5: // 微博
                        platform = SinaWeibo.NAME;
                        break;
                    case 6: // 系统分享
                        // Sends a null platform, which leaves the platform unset in shareDynamic.
                        requestShareUrl(platform, useCallback, useCallback);
                        return;
                    // Any other index also sends a null platform.
                    default:
                        platform = null;
                        break;
                }
                requestShareUrl(platform, useCallback, useCallback);
            }
        });

    }

    /**
     * Returns without a request until the detail is loaded. The share URL is requested with the
     * user id and a null token, and ShareUrlTransformer and ShareUrlCallback handle the answer.
     */
    void requestShareUrl(final String platform, final boolean useCallback, final boolean useAppCallback) {
        if (detailApi == null) {
            return;
        }
        String userId = UserSession.getInstance().getUid();
        ApiClient.getService().getShareUrl(userId, null, detailApi.dynamic_id).compose(SchedulerUtil.applySchedulers())
                .compose(new ShareUrlTransformer(this))
                .subscribe(new ShareUrlCallback(this, platform, useCallback, useAppCallback));
    }

    /**
     * The share image is set up to three times and the last one wins: the app logo at 100x100,
     * then the first img_list entry at 500x500, then the first id from img_ids when that is not
     * empty.
     */
    public void shareDynamic(String platform, boolean useCallback, boolean useAppCallback, final String postUrl) {
        LogUtil.debug("--------------------------------- postUrl: " + postUrl);
        OnekeyShare oks = new OnekeyShare();
        // Silent when no callback was asked for, so the platform is chosen by the caller's index
        // alone.
        oks.setSilent(!useCallback);
        if (platform != null) {
            oks.setPlatform(platform);
        }

        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitleUrl(postUrl);
        String content = buildShareText(postUrl);
        oks.setText(content);
        oks.setImageUrl(ImageUrlBuilder.buildImageUrl(this,
                R.string.comm_cut_img_url, getString(R.string.app_logo_id), 100, 100, false));

        // img_list must not be null here.
        if (detailApi.img_list.size() > 0) {
            oks.setImageUrl(ImageUrlBuilder.buildImageUrl(this,
                    R.string.comm_cut_img_url, detailApi.img_list.get(0), 500, 500));
        }
        String img_fid = StringHelper.firstImageId(detailApi.img_ids);
        if (!TextUtils.isEmpty(img_fid)) {
            oks.setImageUrl(ImageUrlBuilder.buildImageUrl(this,
                    R.string.comm_cut_img_url, img_fid, 500, 500, false));
        }
        // Every platform except Sina Weibo, including a null platform, gets the web-page share type.
        if (!SinaWeibo.NAME.equals(platform)) {
            oks.setShareType(Platform.SHARE_WEBPAGE);
        }
        oks.setUrl(postUrl);
        oks.setComment(content);
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(postUrl);
        oks.setVenueName(getString(R.string.app_name));
        oks.setVenueDescription(getString(R.string.app_desc));
        // A latitude or longitude that does not parse is ignored, and the share is sent without a
        // location.
        try {
            oks.setLatitude(Float.parseFloat(UserSession.getInstance().getLatitude()));
            oks.setLongitude(Float.parseFloat(UserSession.getInstance().getLongitude()));
        } catch (Exception e) {
        }
        oks.setCallback(new ShareCallback(this));
        oks.setShareContentCustomizeCallback(new ShareContentCustomizer(this));
        // For Weibo with at least one image, Glide loads the first image and WeiboImageTarget
        // receives the prepared share; every other case opens the share at once.
        if (SinaWeibo.NAME.equals(platform) && detailApi.img_list.size() > 0) {
            Glide.with(getApplicationContext())
                    .load(ImageUrlBuilder.buildImageUrl(this, R.string.comm_cut_img_url, detailApi.img_list.get(0), 500,
                            500))
                    .into(new WeiboImageTarget(this, oks));
        } else {
            oks.show(this);
        }
    }

    /**
     * 构建分享内容
     *
     * @param shareUrl 帖子链接
     * @return 分享的文本
     */
    private String buildShareText(String shareUrl) {
        // 约140个中文字符
        String text = (detailApi == null || TextUtils.isEmpty(detailApi.content)) ? "" : detailApi.content;
        // An empty or missing detail gives "", and trimming means text made only of spaces also
        // counts as too short.
        String shareText = text.trim();
        // Text under 2 characters gets the formatted "shared from" string with the app name
        // appended.
        if (shareText.length() < 2) { // 如果内容太短
            shareText += String.format(getString(R.string.oc_posts_details_share_from), getString(R.string.app_name));
        }
        // toPlainText returns null only for null; both branches below check for it.
        shareText = ContentUtil.toPlainText(shareText);
        // The text plus a space and the URL is kept near 140 characters. With a 40-character URL
        // the limit is 98, so a 120-character text is cut to its first 98 characters, then a space
        // and the URL are appended, giving 139.
        if (shareText != null && shareText.length() > 138 - shareUrl.length()) {
            shareText = shareText.substring(0, 138 - shareUrl.length()) + " " + shareUrl;
        } else if (shareText != null) {
            shareText += " " + shareUrl;
        }
        return shareText;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the reply detail page, request code 0x005f, reloads the page;
        // every other result is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0x005f:
                    // 刷新
                    onRefresh();
                    break;
                default:
                    break;
            }
        }
    }
}
