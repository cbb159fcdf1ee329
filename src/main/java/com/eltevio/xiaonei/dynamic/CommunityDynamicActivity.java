/*
 * Shows a pull-to-refresh, paged list of community posts with a header, and lets the user go back,
 * publish, or be prompted through dialogs. initViews builds the adapter and scroll listener,
 * initData starts the first load, and each load goes through loadDynamicList and is handled by
 * LoadDynamicCallback. Paging state (pageOffset, refreshing and the listener's prevItemCount) is
 * shared between onRefresh, the scroll listener and that callback. onRefresh relies on
 * loadMoreListener, so initViews must run before any refresh.
 */
package com.eltevio.xiaonei.dynamic;

import android.content.Intent;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.DynamicCheckApi;
import com.eltevio.dgc.entity.api.PersonalDynamicApi;
import com.eltevio.dgc.main.channel.adapter.ChannelAdapter;
import com.eltevio.dgc.main.channel.adapter.ChannelList;
import com.eltevio.dgc.util.StatusBarUtil;
import com.eltevio.dgc.util.session.UserSession;
import com.eltevio.dgc.widget.AuthPhoneDialog;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.waychel.tools.util.LogUtil;
import com.waychel.tools.util.StatusBarTintHelper;

import selnotia.coupon.R;
import selnotia.util.DensityUtil;

/**
 * Also acts as the SwipeRefreshLayout listener, so a user pull calls onRefresh directly.
 */
public class CommunityDynamicActivity extends BaseFragmentActivity implements SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * The adapter is built on this same list, so changes to it are what the RecyclerView shows.
     */
    ChannelList items;
    /**
     * Start index of the next requested range; a request asks for pageOffset up to pageOffset +
     * 15.
     */
    int pageOffset;
    ChannelAdapter adapter;
    /**
     * Starts true so the first load counts as a refresh; onRefresh sets it true and a load-more
     * sets it false.
     */
    boolean refreshing = true;
    private LoadingDialog loadingDialog;
    private LoadMoreScrollListener loadMoreListener;

    @Override
    protected void initContentView() {
        // Status and navigation bar tinting only runs on KitKat and later; older devices just get
        // the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarTintHelper mSystemTint = new StatusBarTintHelper(CommunityDynamicActivity.this);
            mSystemTint.setStatusBarTintEnabled(true);
            mSystemTint.setNavigationBarTintEnabled(true);
            // The Flyme call runs only when the MIUI call returns false, and the title color is
            // used only if one of them succeeds.
            if (StatusBarUtil.setMiuiStatusBarDarkMode(CommunityDynamicActivity.this, true) || StatusBarUtil.setFlymeStatusBarDarkIcon(CommunityDynamicActivity.this, true)) {
                mSystemTint.setTintResource(R.color.xn_title_bg_color);
            } else {
                mSystemTint.setTintResource(R.color.black);
            }
        }
        setContentView(R.layout.activity_community_dynamic);
    }

    /**
     * 检查是否有新动态
     */
    final void checkNewDynamic() {
        // Bound to the activity lifecycle, so the check is dropped if the activity goes away
        // first.
        ApiClient.getMainApi().checkDynamic(UserSession.getInstance().getUid()).compose(SchedulerUtil.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new CheckNewDynamicCallback(this));
    }

    void showTwoButtonDialog(final DynamicCheckApi api) {
        new AuthPhoneDialog()
                .setLayout(R.layout.dialog_two_button)
                .setViewListener(new TwoButtonListener(this, api))
                .show(getSupportFragmentManager(), "dialog_single_button");
    }

    /**
     * closeResult is handed to the listener together with the text and is not used here.
     */
    final void showSingleButtonDialog(final String title, final String body, final int closeResult) {
        new AuthPhoneDialog()
                .setLayout(R.layout.dialog_single_button)
                .setViewListener(new SingleButtonListener(this, title, body, closeResult))
                .show(getSupportFragmentManager(), "dialog_single_button");
    }

    final void showRetryDialog() {
        new AuthPhoneDialog()
                .setLayout(R.layout.dialog_single_button)
                .setViewListener(new RetryListener(this))
                .show(getSupportFragmentManager(), "dialog_single_button");
    }

    @Override
    protected void initViews() {
        // Built here so a LoadingDialog exists before any load that may show it.
        loadingDialog=new LoadingDialog(this);
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.tv_publish).setOnClickListener(new PublishClickListener(this));
        recyclerView = (RecyclerView) findViewById(R.id.rv_dynamic_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeColors(MainApplication.themeColor);
        refreshLayout.setOnRefreshListener(this);
        // Queued on the layout's message queue, so it runs only after the view is attached and
        // laid out.
        refreshLayout.post(new RefreshPostRunnable(this));
        items = new ChannelList();
        adapter = new ChannelAdapter(items);
        // Each item class needs its own binder; list entries of any other class have no binder
        // registered here.
        adapter.register(PersonalDynamicApi.DynamicInfo.class, new DynamicInfoBinder());
        adapter.register(DynamicHeaderItem.class, new DynamicHeaderBinder());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(DensityUtil.dip2px(this, 15.0F)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // The listener is kept in a field so onRefresh can reset its prevItemCount.
        recyclerView.setOnScrollListener(loadMoreListener = new LoadMoreScrollListener());
    }

    @Override
    protected void initData() {
        loadDynamicList();
    }

    private void loadDynamicList() {
        // With pageOffset 0 this asks for the range 0 to 15, and with pageOffset 15 it asks for 15
        // to 30.
        ApiClient.getDynamicApi().getDynamicList(UserSession.getInstance().getAppId(), UserSession.getInstance().getUid(), pageOffset, pageOffset + 15)
                .compose(SchedulerUtil.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new LoadDynamicCallback(this));
    }

    @Override
    public void onRefresh() {
        // Paging is reset before reloading, so the first page is requested again, and the end of
        // the list loads more again whatever its count.
        refreshing = true;
        pageOffset = 0;
        loadMoreListener.prevItemCount = 0;
        // Scrolls back to the top so the reloaded first page is what the user sees.
        recyclerView.smoothScrollToPosition(0);
        loadDynamicList();
    }

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        if (resCode == RESULT_OK) {
            // Only results returned as RESULT_OK for request codes 99 and 45 trigger a reload;
            // every other result is ignored.
            switch (reqCode) {
                case 99:
                case 45:
                    onRefresh();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Loads the next page once the last item is fully visible, at most once for each item count.
     */
    class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        private int lastVisiblePosition;
        private LinearLayoutManager layoutManager;
        private int prevItemCount;
        private int itemCount;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // Worked case: with 16 items and position 15 fully visible, a load starts and
                // prevItemCount becomes 16. Further scrolling with 16 items does nothing until the
                // count changes, so an empty page stops further requests until onRefresh resets
                // the count.
                if (prevItemCount != itemCount && lastVisiblePosition == itemCount - 1) {
                    prevItemCount = itemCount;
                    refreshing = false;
                    loadDynamicList();
                }
            } else {
                // Any other layout manager only logs this message and never loads more.
                LogUtil.debug("onLoadMoreListener 只支持 LinearlayoutManager");
            }
        }
    }
}
