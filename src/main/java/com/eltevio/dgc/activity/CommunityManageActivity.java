/*
 * Builds the community management menu as one vertical list in which ManageTitle header rows split
 * groups of ManageItem entries. ChannelAdapter is given a provider for each of the two classes, so
 * each entry is drawn by the provider registered for its class. initContentView tints the system
 * bars and sets the layout. initViews sets the result, wires the back button and fills the list;
 * initData does nothing.
 */
package com.eltevio.dgc.activity;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.main.channel.adapter.ChannelAdapter;
import com.eltevio.dgc.main.channel.adapter.ChannelList;
import com.eltevio.dgc.util.StatusBarUtil;
import com.eltevio.manage.ManageItem;
import com.eltevio.manage.ManageItemProvider;
import com.eltevio.manage.ManageTitle;
import com.eltevio.manage.ManageTitleProvider;
import com.waychel.tools.util.StatusBarTintHelper;

import selnotia.coupon.R;

/**
 * 社群管理
 */
public class CommunityManageActivity extends BaseFragmentActivity {

    private RecyclerView manageList;

    @Override
    protected void initContentView() {
        // Tinting runs only on KitKat and later. Because of the short-circuit OR, the Flyme call
        // runs only when the MIUI call returns false. If either call returns true, the bars take
        // the title colour; otherwise they are black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarTintHelper tintManager = new StatusBarTintHelper(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            if (StatusBarUtil.setMiuiStatusBarDarkMode(this, true) || StatusBarUtil.setFlymeStatusBarDarkIcon(this, true)) {
                tintManager.setTintResource(R.color.xn_title_bg_color);
            } else {
                tintManager.setTintResource(R.color.black);
            }
        }
        setContentView(R.layout.activity_community_manage);
    }

    @Override
    protected void initViews() {
        // The result is set before any user action, so whoever started this screen receives
        // RESULT_OK when it closes by the back button or by finish().
        setResult(RESULT_OK);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        manageList = (RecyclerView) findViewById(R.id.rv_manage_list);

        // Items are added in display order. The third argument of each ManageItem rises from 0 to
        // 10 down the list, and header rows take no such value.
        ChannelList channelList = new ChannelList();
        channelList.add(new ManageItem("社群资料", "社群介绍、LOGO、名称修改", 0));
        channelList.add(new ManageItem("账户管理", "短信账户、服务购买记录", 1));
        channelList.add(new ManageItem("社群帐号", "帐号管理、帐号安全、实名认证", 2));
        channelList.add(new ManageTitle("运营管理"));
        channelList.add(new ManageItem("论坛频道", "频道开通、频道分成设置", 3));
        channelList.add(new ManageItem("社群成员", "加V认证、会员管理", 4));
        channelList.add(new ManageItem("分成设置", "交易分成设置", 5));
        channelList.add(new ManageItem("财富管理", "用户财富、运营收入、提现等", 6));
        channelList.add(new ManageTitle("服务购买"));
        channelList.add(new ManageItem("开通营销宝", "开通可生成独立的社群APP", 7));
        channelList.add(new ManageItem("上架服务", "上架APPstore等应用市场", 8));
        channelList.add(new ManageTitle("社群APP"));
        channelList.add(new ManageItem("升级APP", "开通营销宝，即可升级独立社群APP", 9));
        channelList.add(new ManageItem("APP设置", "分享KEY、个性域名等设置", 10));
        // Each class in the list must have a provider registered for it, and both list entry types
        // get one here before the adapter is attached.
        ChannelAdapter adapter = new ChannelAdapter(channelList);
        adapter.register(ManageItem.class, new ManageItemProvider());
        adapter.register(ManageTitle.class, new ManageTitleProvider());

        manageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        manageList.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }
}
