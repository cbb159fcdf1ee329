package com.eltevio.dgc.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import selnotia.coupon.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommunityManageActivityTest {

    @Test
    public void rowsOpenTheCommunityDataAndMemberMenus() {
        CommunityManageActivity a = Robolectric.buildActivity(CommunityManageActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) a.findViewById(R.id.rv_manage_list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 9000);
        assertEquals(14, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(EditCommunityInfoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("社群成员", ((TextView) rows.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tv_title)).getText().toString());
        rows.findViewHolderForAdapterPosition(5).itemView.performClick();
        Intent members = shadowOf(a).getNextStartedActivity();
        assertEquals(CommunityMemManageActivity.class.getName(), members.getComponent().getClassName());

        CommunityMemManageActivity m = Robolectric.buildActivity(CommunityMemManageActivity.class, members).setup().get();
        ListView list = (ListView) m.findViewById(R.id.lv_manage_items);
        assertEquals(5, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void channelStatusShowsWhoSeesTheChannel() {
        SetChannelStatusActivity a = Robolectric.buildActivity(SetChannelStatusActivity.class, new Intent().putExtra("vip_status", 1)).setup().get();
        assertEquals("当前频道状态：仅会员可见", ((TextView) a.findViewById(R.id.tv_channel_status)).getText().toString());
        SetChannelStatusActivity open = Robolectric.buildActivity(SetChannelStatusActivity.class).setup().get();
        assertEquals("当前频道状态：所有人可见", ((TextView) open.findViewById(R.id.tv_channel_status)).getText().toString());
    }
}
