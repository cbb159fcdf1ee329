/*
 * One listener per payment row, bound to that row's position; a click leaves exactly the clicked
 * item selected and redraws the list.
 */
package com.eltevio.dgc.pay;

import android.view.View;

/**
 * 支付方式行：选中点击的一行，其余取消选中
 */
class ItemClickListener implements View.OnClickListener {

    final PayMethodWithWalletChoiceView.MethodAdapter adapter;
    final int position;

    ItemClickListener(PayMethodWithWalletChoiceView.MethodAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < adapter.items.size(); i++) {
            // position must still match the item's index, because a listener made before the list
            // changed would select the wrong row.
            adapter.items.get(i).selected = i == position;
        }
        adapter.notifyDataSetChanged();
    }
}
