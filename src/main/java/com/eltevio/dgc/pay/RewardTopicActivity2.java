/*
 * Lets the user reward a post: five price icons set a unit price and a reward type, a count field
 * with a plus button sets how many, and the confirm button builds an order and opens the payment
 * page. The post arrives as a Parcelable intent extra and supplies the author's avatar, name, id
 * and uid. Icon clicks and the plus button rewrite the confirm label so it tracks price times
 * count. The activity registers with EventBus in onStart and closes itself on any ArrivalEvent.
 */
package com.eltevio.dgc.pay;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.activity.PayDetailPageActivity;
import com.eltevio.dgc.activity.arrival.ArrivalHelper;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.channel.date.widget.FriendlyCustomTitleLayout;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.entity.api.UnifiedOrderInfoApi;
import com.eltevio.dgc.entity.event.ArrivalEvent;
import com.eltevio.dgc.util.session.UserSession;
import com.eltevio.dgc.widget.ShapeImageView;
import com.waychel.tools.util.LogUtil;
import com.waychel.tools.util.StatusBarTintHelper;

import selnotia.coupon.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The ArrivalHelper callback is implemented but only logs the result.
 */
public class RewardTopicActivity2 extends BaseFragmentActivity implements View.OnClickListener, ArrivalHelper.ArrivalCallback {

    private ImageView yuanIcon, tenIcon, hundredIcon, thousandIcon, wanIcon, rewardTypeIcon;
    TextView surePayView;
    private EditText messageEdit, amountEdit;
    private ShapeImageView userIconView;
    private TextView userNameView;
    private PostsDetailsApi post;
    /**
     * Unit price per counted item, as shown in the confirm label; set by the icon clicks to 1, 10,
     * 100, 1000 or 10000.
     */
    int rewardAmount = 1;
    /**
     * Reward type code 1 to 5 in icon order, sent as a string in the order.
     */
    private int rewardType = 1;
    /**
     * Lets an icon click tell a repeat tap on the current icon from a switch to another one.
     */
    private int selectedId;//选中的数量图标控件id

    @Override
    protected void initContentView() {
        // Status bar tinting is only applied on KitKat and later; earlier versions just get the
        // layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarTintHelper statusBarUtil = new StatusBarTintHelper(this);
            statusBarUtil.setStatusBarTintEnabled(true);
            statusBarUtil.setNavigationBarTintEnabled(true);
            // A failure to set the tint color is logged and does not stop the layout from being
            // set.
            try {
                statusBarUtil.setStatusBarTintColor(getResources().getColor(R.color.color_df3c3c));
            } catch (Exception e) {
                LogUtil.error(e.getMessage(), e);
            }
        }
        setContentView(R.layout.activity_reward_topic2);
    }

    @Override
    protected void initViews() {
        FriendlyCustomTitleLayout titleLayout = (FriendlyCustomTitleLayout) this.findViewById(R.id.custom_title_layout);
        titleLayout.setBackground(R.color.color_df3c3c);
        titleLayout.setTitleColor(getResources().getColor(R.color.white));
        titleLayout.hideDivider();
        titleLayout.hideRightBtn();
        titleLayout.setTitle(getString(R.string.oc_reward2));
        titleLayout.getLeftBtn().setBackgroundResource(R.drawable.w_back_title_normal);
        messageEdit = (EditText) findViewById(R.id.et_msg);
        yuanIcon = (ImageView) findViewById(R.id.iv_reward_yuan);
        tenIcon = (ImageView) findViewById(R.id.iv_reward_ten);
        hundredIcon = (ImageView) findViewById(R.id.iv_reward_hundred);
        thousandIcon = (ImageView) findViewById(R.id.iv_reward_thousand);
        wanIcon = (ImageView) findViewById(R.id.iv_reward_wan);
        userIconView = (ShapeImageView) findViewById(R.id.iv_user_icon);
        rewardTypeIcon = (ImageView) findViewById(R.id.iv_cur_reward_type);
        TextView addNumView = (TextView) findViewById(R.id.tv_add_num);
        surePayView = (TextView) findViewById(R.id.tv_sure_pay);
        userNameView = (TextView) findViewById(R.id.tv_user_name);

        yuanIcon.setOnClickListener(this);
        tenIcon.setOnClickListener(this);
        hundredIcon.setOnClickListener(this);
        thousandIcon.setOnClickListener(this);
        wanIcon.setOnClickListener(this);
        addNumView.setOnClickListener(this);
        surePayView.setOnClickListener(this);

        // The first icon starts selected, matching the field defaults of price 1 and type 1.
        yuanIcon.setSelected(true);
        selectedId = yuanIcon.getId();
        amountEdit = (EditText) findViewById(R.id.tv_num);
        amountEdit.addTextChangedListener(new AmountWatcher(this));
    }

    @Override
    protected void initData() {
        // The post comes from extra "57". If it is missing, the header avatar and name are left
        // unset, and paying is refused.
        post = getIntent().getParcelableExtra("57");
        if (post != null) {
            // A null or "0" avatar id skips the image load and leaves the avatar view untouched.
            if (post.getTx_id() != null && !post.getTx_id().equals("0")) {
                String url = ImageUrlBuilder.buildImageUrl(this, R.string.comm_cut_img_url, post.getTx_id());
                Glide.with(this).load(url)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(userIconView);
            }

            userNameView.setText(post.getUser_name());
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Each price case sets price and type together, rewrites the confirm label with the
            // bare price, resets or keeps the count, selects only its own icon and swaps the type
            // image; for example going from the first icon with count 5 to the hundred icon gives
            // price 100, type 3 and count 1.
            case R.id.iv_reward_yuan:
                rewardAmount = 1;
                rewardType = 1;
                // Tapping the already selected icon keeps the typed count; switching icons resets it
                // to "1". Setting the count last lets AmountWatcher show count times the new price.
                surePayView.setText("赞赏" + rewardAmount + "元");
                amountEdit.setText(selectedId == v.getId() ? amountEdit.getText().toString() : "1");

                yuanIcon.setSelected(true);
                tenIcon.setSelected(false);
                hundredIcon.setSelected(false);
                thousandIcon.setSelected(false);
                wanIcon.setSelected(false);

                rewardTypeIcon.setImageResource(R.drawable.candy_uncircle);
                selectedId = v.getId();
                break;
            case R.id.iv_reward_ten:
                rewardAmount = 10;
                rewardType = 2;
                surePayView.setText("赞赏" + rewardAmount + "元");
                amountEdit.setText(selectedId == v.getId() ? amountEdit.getText().toString() : "1");

                tenIcon.setSelected(true);
                yuanIcon.setSelected(false);
                hundredIcon.setSelected(false);
                thousandIcon.setSelected(false);
                wanIcon.setSelected(false);

                rewardTypeIcon.setImageResource(R.drawable.flower_uncircle);
                selectedId = v.getId();
                break;
            case R.id.iv_reward_hundred:
                rewardAmount = 100;
                rewardType = 3;
                surePayView.setText("赞赏" + rewardAmount + "元");
                amountEdit.setText(selectedId == v.getId() ? amountEdit.getText().toString() : "1");

                hundredIcon.setSelected(true);
                yuanIcon.setSelected(false);
                tenIcon.setSelected(false);
                thousandIcon.setSelected(false);
                wanIcon.setSelected(false);

                rewardTypeIcon.setImageResource(R.drawable.diamond_uncircle);
                selectedId = v.getId();
                break;
            case R.id.iv_reward_thousand:
                rewardAmount = 1000;
                rewardType = 4;
                surePayView.setText("赞赏" + rewardAmount + "元");
                amountEdit.setText(selectedId == v.getId() ? amountEdit.getText().toString() : "1");

                thousandIcon.setSelected(true);
                hundredIcon.setSelected(false);
                yuanIcon.setSelected(false);
                tenIcon.setSelected(false);
                wanIcon.setSelected(false);

                rewardTypeIcon.setImageResource(R.drawable.car_uncircle);
                selectedId = v.getId();
                break;
            case R.id.iv_reward_wan:
                rewardAmount = 10000;
                rewardType = 5;
                surePayView.setText("赞赏" + rewardAmount + "元");
                amountEdit.setText(selectedId == v.getId() ? amountEdit.getText().toString() : "1");

                wanIcon.setSelected(true);
                hundredIcon.setSelected(false);
                yuanIcon.setSelected(false);
                tenIcon.setSelected(false);
                thousandIcon.setSelected(false);
                rewardTypeIcon.setImageResource(R.drawable.airplane_uncircle);
                selectedId = v.getId();
                break;
            // An empty field is first treated as 0, so one tap yields 1; with count 3 and price 10
            // the field becomes 4 and the label shows 40.
            case R.id.tv_add_num:
                if (TextUtils.isEmpty(amountEdit.getText().toString())) {
                    amountEdit.setText("0");
                }
                int curNum = Integer.parseInt(amountEdit.getText().toString());
                amountEdit.setText("" + (curNum + 1));
                // The label is computed from the value before the increment plus one, not read
                // back from the field.
                surePayView.setText("赞赏" + (curNum + 1) * rewardAmount + "元");
                break;

            case R.id.tv_sure_pay:
                // A count that is empty, not an integer or over nine digits blocks payment with a
                // toast, so Integer.parseInt below always succeeds.
                if (!amountEdit.getText().toString().matches("\\d{1,9}")) {
                    showToast("请输入金额~");
                    return;
                }
                // Without the post there is nothing to reward.
                if (post == null) {
                    showToast(getString(R.string.oc_start_activity_error));
                    return;
                }

                int rewardNum = Integer.parseInt(amountEdit.getText().toString());
                // A count of 0, or all zeros such as 000, matches the pattern but is rejected here
                // with a toast.
                if (rewardNum > 0) {
                    Intent intent = new Intent(this, PayDetailPageActivity.class);
                    // The order carries a fixed first argument of 4, the post id, the count and
                    // type as strings, a 0, two address strings built from the session app id with
                    // first the payer's uid and encoded name and then the author's uid and encoded
                    // name, and a null last argument. Uri.encode keeps names with spaces or
                    // slashes from breaking the path.
                    UnifiedOrderInfoApi unifiedOrderInfo = new UnifiedOrderInfoApi(4,
                            post.getPost_id(), "" + rewardNum, "" + rewardType, 0,
                            "http://cs.service.example/app/" + UserSession.getInstance().getAppId() + "/chat/"
                                    + UserSession.getInstance().getUid() + "/"
                                    + Uri.encode(UserSession.getInstance().getUserName()),
                            "http://cs.service.example/app/" + UserSession.getInstance().getAppId() + "/chat/"
                                    + post.getUid() + "/"
                                    + Uri.encode(post.getUser_name()),
                            null);
                    intent.putExtra("current_trade_inof", unifiedOrderInfo);
                    startActivity(intent);
                    // Finishing here means leaving the payment page does not come back to this
                    // screen.
                    finish();
                    // The slide transition is set right after startActivity and finish, so it
                    // applies to this switch.
                    overridePendingTransition(R.anim.s_right_in, R.anim.s_left_out);
                } else {
                    Toast.makeText(this, "金额出错", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering on destroy rather than on stop keeps the activity listening for
        // ArrivalEvent while it is in the background.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again each time the activity returns to the foreground, and EventBus
        // rejects a second registration of the same subscriber, so the check avoids registering
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ArrivalEvent arrivalEvent) {
        // Delivered on the main thread; any ArrivalEvent closes the screen whatever it contains.
        finish();
    }

    @Override
    public void onSubmitResult(boolean isSuccess) {
        // Only logs the outcome; no screen state changes.
        LogUtil.info("RewardTopicActivity2 -> callBack: -------------  isSuccess : " + isSuccess);
    }
}
