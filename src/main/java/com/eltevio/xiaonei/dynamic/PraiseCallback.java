/*
 * Handles the server answer to DynamicDetailInfoActivity.praiseDynamic by changing the activity's
 * fields and list directly. On an accepted result it flips activity.isPraised, then uses
 * activity.praiseType to pick the target: 1 changes the dynamic's praise count, the top icon and
 * list row 1, and any other value toggles activity.selectedReply and redraws its row. A refused
 * result shows the server message, and network errors change nothing.
 */
package com.eltevio.xiaonei.dynamic;

import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.network.ApiError;
import com.eltevio.network.ResultSubscriber;

import selnotia.coupon.R;

class PraiseCallback extends ResultSubscriber {

    final DynamicDetailInfoActivity activity;

    PraiseCallback(DynamicDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object obj) {
        handleResult((ResultApi) obj);
    }

    @Override
    protected void onError(ApiError apiError) {
    }

    @Override
    public void onCompleted() {
    }

    public void handleResult(ResultApi resultApi) {
        if (resultApi.isRet()) {
            activity.isPraised = !activity.isPraised;
            if (activity.praiseType == 1) {
                // dynamic
                int count = Integer.parseInt(activity.dynamicItem.praiseNum);
                if (activity.isPraised) {
                    activity.dynamicItem.praiseNum = "" + (++count);
                } else {
                    activity.dynamicItem.praiseNum = "" + (--count);
                }
                activity.praiseIcon
                        .setImageResource(activity.isPraised ? R.drawable.had_praise : R.drawable.normal_praise);
                // Redraws only position 1 of the list.
                activity.adapter.notifyItemChanged(1);
            } else {
                activity.selectedReply.isPraise = !activity.selectedReply.isPraise;
                int count = Integer.parseInt(activity.selectedReply.praise_num);
                if (activity.selectedReply.isPraise) {
                    activity.selectedReply.praise_num = "" + (++count);
                } else {
                    activity.selectedReply.praise_num = "" + (--count);
                }
                // Falls back to redrawing the whole list when selectedReply is not found in
                // dataSource.
                int pos = activity.dataSource.indexOf(activity.selectedReply);
                if (pos != -1) {
                    activity.adapter.notifyItemChanged(pos);
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
            }
        } else {
            activity.showToast(resultApi.msg);
        }
    }
}
