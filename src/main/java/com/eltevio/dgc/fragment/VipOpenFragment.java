/*
 * Loads the VIP price for the session's community, shows it, and only after that lets the user
 * open the pay page with it. onCreateView starts the request, showPrice parses the reply and
 * enables the button, onClick passes the parsed int on, and onDestroyView cancels a request still
 * in flight.
 */
package com.eltevio.dgc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.activity.VipPayPageActivity;
import com.eltevio.dgc.entity.api.VipConfigApi;
import com.eltevio.dgc.util.session.UserSession;

import selnotia.coupon.R;

import rx.Subscriber;
import rx.Subscription;

/**
 * "Open VIP" page: shows the community's VIP price and opens the pay page with it.
 */
public class VipOpenFragment extends Fragment implements View.OnClickListener {

    private TextView priceView;
    private TextView openView;
    /**
     * Stays -1 until a price parses. The open button stays disabled until then, so onClick never
     * sends -1 from this screen.
     */
    private int price = -1;
    private Subscription subscription;

    public static VipOpenFragment newInstance() {
        return new VipOpenFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_vip_open, container, false);
        priceView = (TextView) view.findViewById(R.id.tv_vip_price);
        openView = (TextView) view.findViewById(R.id.tv_open_vip);
        openView.setOnClickListener(this);
        openView.setEnabled(false);
        // Each new view starts its own request and replaces the stored subscription.
        loadPrice();
        return view;
    }

    private void loadPrice() {
        subscription = ApiClient.getService().getVipPrice(UserSession.getInstance().getCommunityId())
                .compose(SchedulerUtil.<VipConfigApi>applySchedulers())
                .subscribe(new Subscriber<VipConfigApi>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The open button stays disabled, so a failed load leaves no way to open
                        // the pay page.
                        priceView.setText("会员价格加载失败");
                    }

                    @Override
                    public void onNext(VipConfigApi config) {
                        showPrice(config);
                    }
                });
    }

    private void showPrice(VipConfigApi config) {
        try {
            // The cast truncates toward zero: "199.9" becomes 199, and a value beyond int range
            // such as "1e10" becomes 2147483647.
            price = (int) Double.parseDouble(config.money);
        } catch (NumberFormatException | NullPointerException e) {
            // A null config or money throws NullPointerException, and non-numeric text throws
            // NumberFormatException. In both cases the button stays disabled and the server's msg
            // is shown when there is one.
            priceView.setText(config != null && config.msg != null ? config.msg : "会员价格加载失败");
            return;
        }
        priceView.setText("会员价格：" + price + "元");
        openView.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), VipPayPageActivity.class);
        intent.putExtra("data", price);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        if (subscription != null) {
            // Cancelling here stops callbacks from writing into views that no longer exist.
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
