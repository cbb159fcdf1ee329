/*
 * Pages through search results for one keyword. onCreateView reads the keyword from the arguments,
 * adds a hidden "more" footer and requests the first page, and each footer tap requests the next
 * page. begin is the offset shared by loadPage and showPage; it grows by the size of each page
 * that arrives. The footer shows only after a full page, and emptyView doubles as the status line
 * for searching, failure and no results. onDestroyView drops the subscription, so a late reply no
 * longer reaches the views.
 */
package com.eltevio.xiaonei.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.entity.api.SearchAppApi;
import com.eltevio.xiaonei.adapter.SearchAppAdapter;

import selnotia.coupon.R;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * Communities found for a search keyword (searchApp), a page at a time; the footer loads the next page.
 */
public class SearchResultFragment extends Fragment implements View.OnClickListener {

    /**
     * Requested page size; a reply with fewer items than this is treated as the last page.
     */
    private static final int PAGE_SIZE = 20;

    private String keyword;
    /**
     * Offset of the next page to request. It starts at 0 and changes only in showPage.
     */
    private int begin;
    private SearchAppAdapter adapter;
    private TextView emptyView;
    private TextView moreView;
    private Subscription subscription;

    public static SearchResultFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // newInstance always sets "keyword", so getArguments is non-null for fragments created
        // through it.
        keyword = getArguments().getString("keyword");
        View view = inflater.inflate(R.layout.screen_search_result, container, false);
        emptyView = (TextView) view.findViewById(R.id.tv_empty);
        ListView listView = (ListView) view.findViewById(R.id.lv_result);
        moreView = (TextView) inflater.inflate(R.layout.screen_list_more, listView, false);
        moreView.setOnClickListener(this);
        moreView.setVisibility(View.GONE);
        // The footer is added before setAdapter, the order ListView has long required for header
        // and footer views.
        listView.addFooterView(moreView);
        adapter = new SearchAppAdapter();
        listView.setAdapter(adapter);
        loadPage();
        return view;
    }

    @Override
    public void onClick(View v) {
        loadPage();
    }

    private void loadPage() {
        emptyView.setText("正在搜索...");
        subscription = ApiClient.getApi().searchApp(keyword, begin, PAGE_SIZE)
                .compose(SchedulerUtil.<SearchAppApi>applySchedulers())
                .subscribe(new Subscriber<SearchAppApi>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        emptyView.setText("搜索失败，请稍后重试");
                    }

                    @Override
                    public void onNext(SearchAppApi result) {
                        showPage(result);
                    }
                });
    }

    private void showPage(SearchAppApi result) {
        // A null reply, or one whose isRet is false, shows the server's msg if there is one and a
        // generic failure text otherwise; begin and the list stay unchanged.
        if (result == null || !result.isRet()) {
            emptyView.setText(result != null && result.msg != null ? result.msg : "搜索失败，请稍后重试");
            return;
        }
        List<SearchAppApi.AppDetailInfo> page = result.list;
        int count = page == null ? 0 : page.size();
        // The first page replaces the adapter's list, later pages append, and an empty later page
        // adds nothing. For example, pages of 20, 20 and 7 move begin from 0 to 20, 40 and 47,
        // with the footer visible, visible, then hidden.
        if (begin == 0) {
            adapter.setAppList(page);
        } else if (count > 0) {
            adapter.appendAppList(page);
        }
        begin += count;
        // The status text clears once any item is shown. It reads "no related communities found"
        // only while the adapter is still empty.
        emptyView.setText(adapter.getCount() == 0 ? "没有找到相关社群" : "");
        // A page of exactly PAGE_SIZE keeps the footer. When the total is a multiple of 20, the
        // next tap fetches an empty page, and that page hides the footer.
        moreView.setVisibility(count < PAGE_SIZE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
