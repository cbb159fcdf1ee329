/*
 * Shows a titled screen with an export button over a vertical list backed by ErrorNetInfoAdapter,
 * and loads its data by running NetInfoLoader as an Observable callable and handing the outcome to
 * NetInfoResultAction; both helpers receive this activity.
 */
package com.eltevio.dgc.netmonitor;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.adapter.ErrorNetInfoAdapter;
import com.eltevio.dgc.widget.custom.OCTitleLayout;

import selnotia.coupon.R;
import rx.Observable;

public class ErrorNetInfoActivity extends BaseFragmentActivity {

    /**
     * Package-visible and null until initViews assigns it, so code in this package can reach the
     * list adapter through the activity.
     */
    ErrorNetInfoAdapter adapter;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_error_net_info);
    }

    @Override
    protected void initViews() {
        RecyclerView recycleView = (RecyclerView) this.findViewById(R.id.recycle_view);

        OCTitleLayout titleLayout = (OCTitleLayout) this.findViewById(R.id.title);
        titleLayout.setTitleText("网络错误");
        titleLayout.getRightBtn()
                .setText(getResources().getString(R.string.oc_export) + "  ");
        titleLayout.getRightBtn().setOnClickListener(new ExportClickListener(this));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(linearLayoutManager);
        adapter = new ErrorNetInfoAdapter(this);
        recycleView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Nothing runs until subscribe; the callable is invoked once per subscription, with
        // threading left to the transformer from SchedulerUtil.
        Observable.fromCallable(new NetInfoLoader(this))
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(new NetInfoResultAction(this));
    }
}
