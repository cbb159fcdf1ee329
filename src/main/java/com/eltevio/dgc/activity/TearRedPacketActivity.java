/*
 * Shows an opened red packet: the sender's avatar, name, message and amount from the
 * red_packete_info extra, plus a status line that depends on send_receiver. With send_receiver 1
 * it also loads a cash-received sound into a SoundPool, which onDestroy releases.
 */
package com.eltevio.dgc.activity;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.ChatRecord;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.StatusBarUtil;
import com.eltevio.dgc.widget.ShapeImageView;
import com.waychel.tools.util.StatusBarTintHelper;

import selnotia.coupon.R;

/**
 * 拆红包界面
 */
public class TearRedPacketActivity extends BaseFragmentActivity {
    private ChatRecord.ListBean redPacketInfo;
    private TextView moneyView;
    private TextView userNameView;
    private TextView receiverView;
    private TextView descView;
    private ShapeImageView userIconView;
    private StatusBarTintHelper tintManager;
    private SoundPool soundPool;
    private int soundId;

    @Override
    protected void initContentView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            tintManager = new StatusBarTintHelper(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            if (StatusBarUtil.setMiuiStatusBarDarkMode(this, true) || StatusBarUtil.setFlymeStatusBarDarkIcon(this, true)) {
                tintManager.setTintResource(R.color.xn_title_bg_color);
            } else {
                tintManager.setTintResource(R.color.black);
            }
        }
        setContentView(R.layout.activity_tear_red_packet);
        // Only send_receiver 1 creates the SoundPool, so playSound depends on this branch having
        // run.
        if (getIntent().getIntExtra("send_receiver", 0) == 1) {
            initSound();
        }
    }

    /**
     * Lollipop and later use SoundPool.Builder; older versions use the constructor with up to 5
     * streams on the music stream. load returns an id at once but decodes asynchronously, so the
     * sound is usable only after loading completes, which SoundLoadListener is told about.
     */
    private void initSound() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool.Builder().build();
        } else {
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 1);
        }
        soundId = soundPool.load(this, R.raw.cashrecivedrevised, 1);
        soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
    }

    @Override
    protected void initViews() {
        // Null when the extra is missing, and initData then leaves the views unfilled.
        redPacketInfo = (ChatRecord.ListBean) getIntent().getSerializableExtra("red_packete_info");
        userNameView = (TextView) findViewById(R.id.tv_user_name);
        moneyView = (TextView) findViewById(R.id.tv_red_packet_money);
        userIconView = (ShapeImageView) findViewById(R.id.iv_user_icon);
        descView = (TextView) findViewById(R.id.tv_red_packet_desc);
        receiverView = (TextView) findViewById(R.id.tv_red_packete_receiver);
        findViewById(R.id.iv_back).setOnClickListener(new RedPacketBackClickListener(this));
    }

    @Override
    protected void initData() {
        if (null != redPacketInfo) {
            ImageLoader.load(this, ImageUrlBuilder.buildImageUrl(this, R.string.comm_cut_img_url, redPacketInfo.getImg_id()), userIconView);
            descView.setText(redPacketInfo.getRed_msg());
            moneyView.setText(redPacketInfo.getRed_money());
            userNameView.setText(redPacketInfo.getUser_name() + "的红包");
            // A send_receiver of 0, also the default, shows the red_packete_receiver extra
            // followed by the received notice. Any other value shows that the packet went into the
            // wallet.
            int send_receiver = getIntent().getIntExtra("send_receiver", 0);
            String resultStr = send_receiver == 0 ? getIntent().getStringExtra("red_packete_receiver") + " 已收到红包" : "红包已存入钱包";
            receiverView.setText(resultStr);
        }
    }

    @Override
    protected void onDestroy() {
        // Released before the base teardown. soundPool is null when no sound was set up.
        if (soundPool != null) {
            soundPool.release();
        }
        super.onDestroy();
    }

    /**
     * Plays the loaded sound once at full left and right volume, with priority 0, no loop (0) and
     * normal rate (1). soundPool must exist, which holds only when send_receiver was 1.
     */
    final void playSound() {
        soundPool.play(soundId, 1, 1, 0, 0, 1);
    }
}
