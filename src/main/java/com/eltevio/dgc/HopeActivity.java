/*
 * Landing screen for finding a community: it shows a CommunityListFragment in R.id.fl_container
 * and swaps in a SearchResultFragment when the search button is tapped with non-blank input. The
 * other two buttons open the QR scanner and the admin registration screen. On every resume a
 * SearchClipboardCheckAction is queued on the main thread. checkClipboard takes plain text from
 * the clipboard, clears it, and sends the text to ApiClient.queryCommunity behind a loading
 * dialog, with results going to a lifecycle-bound SearchResultSubscriber. The activity is
 * registered with EventBus between onCreate and onDestroy, and it closes itself when a
 * FinishActivityEvent names the invite page.
 */
package com.eltevio.dgc;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.activity.ZXingScannerActivity;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.event.FinishActivityEvent;
import com.eltevio.dgc.util.StatusBarUtil;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.activity.RegisterAdminActivity;
import com.eltevio.xiaonei.fragment.CommunityListFragment;
import com.eltevio.xiaonei.fragment.SearchResultFragment;
import com.waychel.tools.util.StatusBarTintHelper;

import selnotia.coupon.R;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

public class HopeActivity extends BaseFragmentActivity implements View.OnClickListener {


    /**
     * Holds the query that performSearch reads; initViews attaches a SearchTextWatcher to it.
     */
    private EditText searchInput;
    TextView searchView;
    /**
     * Created in initViews, so it must exist before searchCommunity calls showLoading on it.
     */
    LoadingDialog loadingDialog;

    @Override
    protected void initContentView() {
        // Tinting only happens on API 19 and up. The Flyme call is tried only if the MIUI call
        // returns false, and either one returning true selects the title colour instead of black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final StatusBarTintHelper tintManager = new StatusBarTintHelper(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            if (StatusBarUtil.setMiuiStatusBarDarkMode(this, true) || StatusBarUtil.setFlymeStatusBarDarkIcon(this, true)) {
                tintManager.setTintResource(R.color.xn_title_bg_color);
            } else {
                tintManager.setTintResource(R.color.black);
            }
        }
        setContentView(R.layout.activity_hope);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh main-thread worker is created on each resume, so the 300 ms delayed action runs
        // again every time the screen comes back to the foreground.
        AndroidSchedulers.mainThread().createWorker().schedule(new SearchClipboardCheckAction(this), 300, TimeUnit.MILLISECONDS);
    }


    @Override
    protected void initViews() {
        loadingDialog = new LoadingDialog(this);
        searchInput = (EditText) findViewById(R.id.et_search);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        searchView = (TextView) findViewById(R.id.tv_search);
        final TextView scanView = (TextView) findViewById(R.id.tv_scan);
        final View createView = findViewById(R.id.tv_create);
        createView.setOnClickListener(this);
        searchView.setOnClickListener(this);
        scanView.setOnClickListener(this);

        final CommunityListFragment listFragment = CommunityListFragment.newInstance(1);
        // replace() leaves exactly one fragment in the container, so this list is what
        // performSearch later swaps out.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, listFragment).commit();
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {
        // Ids other than the three buttons fall through and are ignored.
        switch (v.getId()) {
            case R.id.tv_search:
                performSearch();
                break;
            case R.id.tv_scan:
                startActivity(new Intent(this, ZXingScannerActivity.class));
                break;
            case R.id.tv_create:
                startActivity(new Intent(this, RegisterAdminActivity.class));
                break;
        }
    }

    private void performSearch() {
        // Trimming means input of only spaces counts as empty, and the method then does nothing.
        final String name = searchInput.getText().toString().trim();
        if (!TextUtils.isEmpty(name)) {
            final SearchResultFragment searchResultFragment = SearchResultFragment.newInstance(name);
            // Each search replaces whatever the container holds, whether that is the list or an
            // earlier result, so only the latest result is shown.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, searchResultFragment).commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so registration is skipped
        // when it is already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishActivityEvent event) {
        // Events for any other page are ignored, so only the invite-page value closes this screen.
        if (event.curNeedFinishPage == FinishActivityEvent.FINISH_INVITE_PAGE) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching an activity that is
        // being torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 读取剪切板中的文本，不为空时清空剪切板并用该文本查询社区
     */
    public void checkClipboard(Context context) {
        final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Nothing happens when there is no primary clip or it is not plain text.
        // getPrimaryClipDescription is only reached after hasPrimaryClip returns true.
        if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
            // Only the first item of the clip is read; getText is null for items that carry no
            // text.
            if (item.getText() != null) {
                final String clipboardStr = item.getText().toString();
                if (!TextUtils.isEmpty(clipboardStr)) {
                    // Clearing comes before the search, so a later check finds empty text and
                    // stops at the isEmpty test instead of querying again.
                    clipboard.setText("");
                    searchCommunity(clipboardStr);
                }
            }
        }
    }

    private void searchCommunity(String searchName) {
        // The dialog is shown before the request starts; its dismissal is left to the subscriber.
        loadingDialog.showLoading("正在加载中...");
        // applySchedulers sets the threading, and bindToLifecycle ties the subscription to this
        // activity's lifecycle, so SearchResultSubscriber only gets results while that binding
        // holds.
        ApiClient.getInstance().queryCommunity(searchName).compose(SchedulerUtil.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new SearchResultSubscriber(this));
    }
}
