/*
 * Searches members by keyword for the current user and shows the matches in an XListView through
 * MemberAdapter. Tapping tv_search resets page to 0 and runs doSearch, which skips empty keywords.
 * searchMembers asks for 12 entries starting at page * 12, runs SearchResultAction on each reply
 * and subscribes a SearchSubscriber; both are given this activity. showResults replaces the list
 * on page 0 and appends on later pages, ending the matching refresh or load-more state.
 */
package com.eltevio.xiaonei.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.api.lifecycle.LifecycleEvent;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.MemberSearch;
import com.eltevio.dgc.entity.api.MemberTab;
import com.eltevio.dgc.main.member.MemberAdapter;
import com.eltevio.dgc.util.StatusBarUtil;
import com.eltevio.dgc.util.session.UserSession;
import com.waychel.tools.util.StatusBarTintHelper;
import com.waychel.tools.widget.listview.XListView;

import java.util.ArrayList;
import java.util.List;

import selnotia.coupon.R;
import selnotia.utils.ActivityStackManager;

public class SearchMemberActivity extends BaseFragmentActivity implements View.OnClickListener,XListView.IXListViewListener {


    XListView listView;
    /**
     * Page index for paging. searchMembers requests offset page * 12, so page 2 asks for entries
     * 24 to 35. Within this class only onClick assigns it, resetting it to 0.
     */
    int page;
    private List<MemberTab.UserListBean> dataList;
    /**
     * 查询结果
     */
    List<MemberTab.UserListBean> searchResults;

    MemberAdapter adapter;
    private EditText searchEdit;

    @Override
    protected void initContentView() {
        ActivityStackManager.getInstance().addActivity(this);
        // 设置状态栏文字颜色及图标为深色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarTintHelper tintManager = new StatusBarTintHelper(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            //小米或者魅族修改状态栏字体为黑色
            if (StatusBarUtil.setMiuiStatusBarDarkMode(this, true) || StatusBarUtil.setFlymeStatusBarDarkIcon(this, true)) {
                tintManager.setTintResource(R.color.xn_title_bg_color);
            } else {
                tintManager.setTintResource(R.color.black);
            }
        }
        setContentView(R.layout.activity_search_member);
    }

    @Override
    protected void initViews() {
        listView = (XListView) findViewById(R.id.xListView);
        searchEdit = (EditText) findViewById(R.id.et_search);
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView searchView = (TextView) findViewById(R.id.tv_search);
        searchView.setOnClickListener(this);
        dataList = new ArrayList<>();
        searchResults = new ArrayList<>();
        adapter = new MemberAdapter(dataList, this);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    protected void initData() {

    }

    private void searchMembers(String keyword) {
        String uid = UserSession.getInstance().getUid();
        // bindUntilEvent(DESTROY) is composed before the schedulers, and SearchResultAction runs
        // through doOnNext before the subscriber sees each reply.
        ApiClient.getApi().searchMembers(uid, keyword, page * 12, 12)
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .compose(SchedulerUtil.applySchedulers())
                .doOnNext(new SearchResultAction(this))
                .subscribe(newSubscriber());
    }

    private ApiSubscriber<MemberSearch> newSubscriber() {
        return new SearchSubscriber(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Repeats the search with the current keyword and whatever value page holds.
        doSearch();
    }

    private void doSearch() {
        String keyword = searchEdit.getText().toString();
        // An empty keyword sends no request, so the list keeps its previous results.
        if (!TextUtils.isEmpty(keyword)) {
            searchMembers(keyword);
        }
    }

    void showResults(MemberSearch result) {
        // Page 0 means a fresh search: old results are dropped and the refresh state is ended. Any
        // other page appends and ends the load-more state. result.getList() must not be null,
        // since addAll throws on a null collection.
        if (page == 0) {
            searchResults.clear();
            listView.stopRefresh();
        } else {
            listView.stopLoadMore();
        }
        searchResults.addAll(result.getList());
        adapter.updateData(searchResults, true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                page = 0;
                doSearch();
                break;
        }
    }
}
