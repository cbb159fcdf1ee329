/*
 * Sends a red packet to the user named by the "target_user_id" extra. The amount field is trimmed
 * to two decimal places as the user types. The send button posts the amount and note text to
 * createRedPacket, together with the session's uid, community id, secret and signature. A loading
 * dialog covers the request, and the server's ret flag decides which toast appears.
 */
package com.eltevio.dgc.activity;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.PersonalMainApi;
import com.eltevio.dgc.util.StatusBarUtil;
import com.eltevio.dgc.util.session.UserSession;
import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.waychel.tools.util.StatusBarTintHelper;

import selnotia.coupon.R;

public class WrapRedPacketActivity extends BaseFragmentActivity {
    String targetUserId;
    ShapeImageView userIcon;
    TextView userName,sendView;
    EditText amountEdit,descEdit;
    PersonalMainApi personalApi;
    private StatusBarTintHelper tintManager;

    @Override
    protected void initContentView() {
        // Tints the bars on API 19 and up, using the title colour only if a vendor dark-icon
        // helper returns true, and black otherwise.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            tintManager = new StatusBarTintHelper(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            if(StatusBarUtil.setMiuiStatusBarDarkMode(this, true)||StatusBarUtil.setFlymeStatusBarDarkIcon(this, true)) {
                tintManager.setTintResource(R.color.xn_title_bg_color);
            }else{
                tintManager.setTintResource(R.color.black);
            }
        }
        setContentView(R.layout.activity_wrap_red_packet);
    }

    @Override
    protected void initViews() {
        targetUserId = getIntent().getStringExtra("target_user_id");
        userIcon = findViewById(R.id.iv_user_icon);
        userName = findViewById(R.id.tv_user_name);
        amountEdit = findViewById(R.id.et_amount);
        amountEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // 金额最多保留两位小数
            @Override
            public void afterTextChanged(Editable s) {
                int posDot = s.toString().indexOf(".");
                // Counts the digits after the first dot. For "12.345", posDot is 2 and 6 - 2 - 1 =
                // 3 > 2, so characters from index 5 on are removed, leaving "12.34". Editing s
                // here calls the watcher again, and that pass stops because only two decimals
                // remain; text with no dot is left alone.
                if (posDot >= 0 && s.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, s.length());
                }
            }
        });
        descEdit = findViewById(R.id.et_desc);
        sendView = findViewById(R.id.tv_send);
        findViewById(R.id.iv_back).setOnClickListener(v -> { finish();});
        sendView.setOnClickListener(v -> { sendRedPacket(); });
    }

    @Override
    protected void initData() {
    }

    private void sendRedPacket(){
        // A new dialog is made for each send, so the callbacks below close the one this call
        // showed.
        LoadingDialog dialog = new LoadingDialog(this);
        // Both fields are sent as typed, with no check here that the amount is non-empty or above
        // zero.
        ApiClient.getMainApi().createRedPacket(
                UserSession.getInstance().getUid(),
                targetUserId,
                UserSession.getInstance().getCommunityId(),
                UserSession.getInstance().getSecret(),
                UserSession.getInstance().getSignature(), amountEdit.getText().toString(), descEdit.getText().toString())
                .compose(SchedulerUtil.applySchedulers())
                .doOnSubscribe(() -> dialog.show())
                .subscribe(redPocketApi -> {
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                    // A ret of true confirms the packet. Otherwise the server's own msg is shown
                    // and the page stays open for another try.
                    showToast(redPocketApi.isRet() ? "红包已发出" : redPocketApi.msg);
                }, error -> { dialog.dismiss(); showToast("红包发送失败"); });
    }
}
