/*
 * Offers a radio-style list of payment methods inside a FrameLayout: the constructor inflates the
 * layout, wires a ListView to the inner MethodAdapter and seeds three entries. Callers can later
 * rebuild the entries with updateMethods or updateNewWalletMethods, and both drop the wallet entry
 * when walletType is 2. The outer walletEnabled flag is shared with the adapter, which clears it
 * in replaceItems and reads it in getView to disable the third row. getCurPayMethod reports the
 * type code of the first selected entry.
 */
package com.eltevio.dgc.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.waychel.tools.util.LogUtil;

import selnotia.coupon.R;

import java.util.ArrayList;
import java.util.List;

public class PayMethodWithWalletChoiceView extends FrameLayout {

    private ListView listView;
    private MethodAdapter adapter;
    /**
     * Read by the adapter's getView; only replaceItems changes it, to false, and nothing here sets
     * it back.
     */
    private boolean walletEnabled = true;

    public PayMethodWithWalletChoiceView(Context context) {
        this(context, null);
    }

    public PayMethodWithWalletChoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayMethodWithWalletChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Order matters: addDefaultMethods calls adapter.addItem, and adapter is only created
        // inside initView.
        initView();
        addDefaultMethods();
    }

    /**
     * Seeds type codes 1, 2 and 3 with the first entry preselected, so getCurPayMethod returns 1
     * before any user choice; the wallet label carries no amount here.
     */
    private void addDefaultMethods() {
        //支付宝
        PayMethod alipay = new PayMethod();
        alipay.iconRes = R.drawable.alipay_ico;
        alipay.label = getContext().getString(R.string.oc_alipay);
        alipay.selected = true;
        alipay.type = 1;
        adapter.addItem(alipay);
        //微信
        PayMethod wechatPay = new PayMethod();
        wechatPay.iconRes = R.drawable.wechatpay_ico;
        wechatPay.label = getContext().getString(R.string.oc_wechat_pay);
        wechatPay.type = 2;
        adapter.addItem(wechatPay);
        //余额
        PayMethod wallet = new PayMethod();
        wallet.iconRes = R.drawable.wallet;
        wallet.label = "余额";
        wallet.type = 3;
        adapter.addItem(wallet);
    }

    /**
     * 更新支付方式列表，walletType 为 2 时不显示余额选项
     */
    public void updateMethods(double walletAmount, int walletType){
        // A fresh list replaces whatever the constructor or an earlier call put in the adapter, so
        // the preselection resets to the first entry.
        List<PayMethod> methods = new ArrayList<>();
        //支付宝
        PayMethod alipay = new PayMethod();
        alipay.iconRes = R.drawable.alipay_ico;
        alipay.label = getContext().getString(R.string.oc_alipay);
        alipay.selected = true;
        alipay.type = 1;
        methods.add(alipay);
        //微信
        PayMethod wechatPay = new PayMethod();
        wechatPay.iconRes = R.drawable.wechatpay_ico;
        wechatPay.label = getContext().getString(R.string.oc_wechat_pay);
        wechatPay.type = 2;
        methods.add(wechatPay);
        //余额
        if (walletType != 2) {
            PayMethod wallet = new PayMethod();
            wallet.iconRes = R.drawable.wallet;
            // Concatenating a double uses Java's default formatting, so 10 gives a label ending in
            // 10.0 and 12.5 one ending in 12.5.
            wallet.label = "余额￥" + walletAmount;
            wallet.type = 3;
            methods.add(wallet);
        }
        adapter.setItems(methods);
        // The ListView only redraws after this notification; setItems alone changes the backing
        // list silently.
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新支付方式列表，余额选项使用新图标且不可点击
     */
    public void updateNewWalletMethods(double walletAmount, int walletType){
        List<PayMethod> methods = new ArrayList<>();
        //支付宝
        PayMethod alipay = new PayMethod();
        alipay.iconRes = R.drawable.alipay_ico;
        alipay.label = getContext().getString(R.string.oc_alipay);
        alipay.selected = true;
        alipay.type = 1;
        methods.add(alipay);
        //微信
        PayMethod wechatPay = new PayMethod();
        wechatPay.iconRes = R.drawable.wechatpay_ico;
        wechatPay.label = getContext().getString(R.string.oc_wechat_pay);
        wechatPay.type = 2;
        methods.add(wechatPay);
        //余额
        if (walletType != 2) {
            PayMethod wallet = new PayMethod();
            wallet.iconRes = R.drawable.nwallet;
            wallet.label = "余额￥" + walletAmount;
            wallet.type = 3;
            methods.add(wallet);
        }
        // Unlike setItems, this also clears walletEnabled, so from then on getView disables the
        // row at position 2.
        adapter.replaceItems(methods);
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        // With attachToRoot true, inflate returns this view itself, which the debug log below
        // checks, and the inflated children hang under this view, so findViewById here finds the
        // list.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_pay_method_choice, this, true);
        LogUtil.debug("相等===" + (view == this));
        listView = (ListView) findViewById(R.id.pay_inner_list_view);
        adapter = new MethodAdapter(getContext());
        listView.setAdapter(adapter);
    }

    class MethodAdapter extends BaseAdapter {
        /**
         * Package-visible list changed in place by setItems, replaceItems and addItem; its order
         * is the row order.
         */
        List<PayMethod> items;
        private Context context;

        public MethodAdapter(Context context) {
            this.context = context;
            items = new ArrayList<>();
        }

        public void setItems(List<PayMethod> ls){
            items.clear();
            items.addAll(ls);
        }

        public void replaceItems(List<PayMethod> ls) {
            walletEnabled = false;
            items.clear();
            items.addAll(ls);
        }

        public void addItem(PayMethod item) {
            items.add(item);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Linear scan that returns the first entry with selected set, or null when none is, for
         * example on an empty list.
         */
        public PayMethod getSelectedItem() {
            int cnt = items.size();
            for (int i = 0; i < cnt; ++i) {
                PayMethod method = items.get(i);
                if (method.selected) {
                    return method;
                }
            }
            return null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = LayoutInflater.from(context)
                                        .inflate(R.layout.pay_choice_layout, parent, false);
            RelativeLayout choice_bg_rl = (RelativeLayout) convertView.findViewById(R.id.choice_bg_rl);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.alipay_iv);
            TextView textView = (TextView) convertView.findViewById(R.id.choice_text);
            TextView subText = (TextView) convertView.findViewById(R.id.choice_sub_text);
            RadioButton radioButton = (RadioButton) convertView.findViewById(R.id.ali_pay_rb);

            // The listener receives this adapter and the row position; a row's position is its
            // entry's index in items.
            choice_bg_rl.setOnClickListener(new ItemClickListener(this, position));

            // Position 2 is the wallet row whenever it exists; when walletType was 2 there are
            // only two rows, so this never matches.
            if (!walletEnabled && position == 2) {
                choice_bg_rl.setEnabled(false);
            }

            PayMethod payMethod = items.get(position);
            imageView.setBackgroundResource(payMethod.iconRes);
            textView.setText(payMethod.label);
            // The radio button only mirrors the entry's selected flag; it is the flag, not the
            // button, that getSelectedItem reads.
            radioButton.setChecked(payMethod.selected);
            return convertView;
        }
    }

    public int getCurPayMethod() {
        PayMethod payMethod = adapter.getSelectedItem();
        // Returns 1, 2 or 3 for the seeded entries, or -1 when no entry is selected.
        return null == payMethod ? -1 : payMethod.type;
    }

    /**
     * Inner non-static class, so each instance is tied to an enclosing view; its fields are
     * protected and thus reachable within this package.
     */
    public class PayMethod {
        protected int iconRes;
        protected String label;
        protected int type;
        protected boolean selected;
    }
}
