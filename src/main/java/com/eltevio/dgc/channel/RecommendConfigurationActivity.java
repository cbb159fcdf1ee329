/*
 * Lets the user turn automatic hot recommendation on or off and choose the recommended post type,
 * then saves the choice to the server as a JSON list of app settings. initData seeds the switch
 * and radio group from the session, and fetches the post type from the server only when the
 * session holds none. The switch and the radio group's enabled state change together through
 * applyState. Leaving the screen, by the back key or the title's back button, goes through a
 * dialog asking whether to save. Saving and loading both show a loading dialog and pass their
 * results to subscriber classes that are given this activity.
 */
package com.eltevio.dgc.channel;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.api.lifecycle.LifecycleEvent;
import com.eltevio.cache.CacheHelper;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.GetOneAppSetting;
import com.eltevio.dgc.util.session.UserSession;
import com.eltevio.dgc.widget.RadioButtonLayout2;
import com.eltevio.dgc.widget.common.CommonDialog;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.dgc.widget.custom.OCTitleLayout;
import com.eltevio.dgc.widget.switchbtn.SwitchButton;

import selnotia.coupon.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendConfigurationActivity extends BaseFragmentActivity {
    SwitchButton recommendSwitch;
    RadioButtonLayout2 radioLayout;
    LoadingDialog loadingDialog;
    /**
     * Cache key for the loaded setting, set in initData: the app-setting URL resource followed by
     * the session's app kind.
     */
    private String appSettingUrl;
    private TextView saveButton;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_recommend_configuration);
    }

    @Override
    protected void initViews() {

        OCTitleLayout ocTitleLayout = (OCTitleLayout) findViewById(R.id.custom_title_layout);
        ocTitleLayout.setTitleText(getString(R.string.xn_recommended_page_configuration));
        recommendSwitch = (SwitchButton) findViewById(R.id.switch_btn);
        radioLayout = (RadioButtonLayout2) findViewById(R.id.radio_btn_layout);
        // The save button is inflated from a separate layout and placed in the title bar's right
        // area.
        View view = getLayoutInflater().inflate(R.layout.authentication_text, null);
        saveButton = (TextView) view.findViewById(R.id.authentication_tv);
        saveButton.setText("保存");
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveConfiguration();
            }
        });
        ocTitleLayout.getRightExpandLL().addView(view);

        // Keeps the radio group enabled only while the switch is on.
        recommendSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {//开启按钮
                    applyState(true);
                } else {
                    applyState(false);

                }
            }
        });
        // The title's back button goes through onBackPressed, so it also shows the save prompt.
        ocTitleLayout.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * 保存配置
     */
    final void saveConfiguration() {
        List<GetOneAppSetting> appSettings = new ArrayList<>();
        //判断switch按钮是否开启
        if (recommendSwitch.isChecked()) {//开启按钮
            GetOneAppSetting appSetting = new GetOneAppSetting();//第一个setting
            appSetting.setKey("appRecPostType");
            appSetting.setSetting(radioLayout.getCheckNum());
            GetOneAppSetting appSetting1 = new GetOneAppSetting();//第二个setting
            appSetting1.setKey("isOpenHotRecAuto");
            appSetting1.setSetting(0);
            appSettings.add(appSetting);
            appSettings.add(appSetting1);
        } else {
            GetOneAppSetting appSetting = new GetOneAppSetting();//第一个setting
            appSetting.setKey("isOpenHotRecAuto");
            appSetting.setSetting(1);
            appSettings.add(appSetting);
        }
        uploadSettings(appSettings);
    }

    /**
     * 同步到服务器
     */
    private void uploadSettings(List<GetOneAppSetting> appSettings) {
        loadingDialog.showLoading(getString(R.string.loading_now));
        // Gson turns the list into one JSON array string, which is sent with the session id and
        // app kind.
        String appSettingsJson = new Gson().toJson(appSettings);
        ApiClient.getInstance().saveAppSettings(UserSession.getInstance().getSessionId(), UserSession.getInstance().getAppKind(), appSettingsJson)
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(new SaveSettingsSubscriber(this));
    }

    @Override
    protected void initData() {
        appSettingUrl = getString(R.string.get_app_setting_key_url) + UserSession.getInstance().getAppKind();
        // Reads the same inverted flag that saveConfiguration writes: 0 means automatic
        // recommendation is on.
        if (UserSession.getInstance().getOpenHotRecAuto() == 0) {
            applyState(true);
            // A post type of 0 is treated as not yet known, so it is fetched from the server; any
            // other value selects that radio option directly.
            if (UserSession.getInstance().getAppRecPostType() == 0) {
                loadSettings();
            } else {
                int checkNum = UserSession.getInstance().getAppRecPostType();
                radioLayout.setSelectNum(checkNum);
            }
        } else {
            applyState(false);
        }
    }

    /**
     * 从服务器同步设置
     */
    private void loadSettings() {
        loadingDialog.showLoading(getString(R.string.loading_now));
        // Only the appRecPostType key is requested; cache loading and saving, both keyed by
        // appSettingUrl, are composed onto the request before it reaches LoadSettingSubscriber.
        ApiClient.getInstance().getAppSetting(UserSession.getInstance().getSessionId(), "appRecPostType")
                .compose(CacheHelper.loadCache(true, appSettingUrl, GetOneAppSetting.class))
                .compose(CacheHelper.saveCache(true, appSettingUrl))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(new LoadSettingSubscriber(this));
    }

    /**
     * 设置switch开启状态
     */
    private void applyState(boolean enable) {
        // Updates the radio group before the switch, so both always reflect the same state.
        radioLayout.setEnableFlag(enable);
        recommendSwitch.setChecked(enable);
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; the dialog's save and discard listeners decide
        // what happens next.
        showSaveDialog();
    }

    /**
     * 保存配置dialog提示
     */
    final void showSaveDialog() {
        new CommonDialog.Builder(this)
                .setTitle(getString(R.string.xn_tip))
                .setMessage("是否保存当前设置？")
                .setPositiveButton("保存", new SaveDialogClickListener(this))
                .setNegativeButton("不保存", new DiscardDialogClickListener(this))
                .show(getSupportFragmentManager());
    }
}
