/*
 * Adapter for popup-menu rows, each built from an ItemEntity with a background colour, text
 * colour, optional icon and name. A zero in any of those three values means the default.
 * PopupItemViewHolder caches the three child views in the row tag, so each view is looked up once
 * per inflated row.
 */
package com.eltevio.dgc.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevio.dgc.entity.ItemEntity;

import selnotia.coupon.R;

import java.util.List;

public class PopupItemAdapter extends BaseAdapter {
    private Context context;
    private List<ItemEntity> items;

    public PopupItemAdapter(Context context, List<ItemEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Unlike the other adapters, this assumes a non-null list.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopupItemViewHolder holder;
        if (convertView == null) {
            holder = new PopupItemViewHolder();
            // Views are looked up only when a row is first inflated; recycled rows get their
            // holder back from the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.pop_item_layout, null);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_rl);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);

        } else {
            holder = (PopupItemViewHolder) convertView.getTag();
        }

        ItemEntity item = items.get(position);
        // Both branches always set a value because rows are recycled; skipping the default would
        // leave a previous item's colour on the row. The nonzero value is passed straight to
        // setBackgroundColor, so it is read as a colour int.
        if (item.getItemBgColorId() == 0) {
            holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.variant_popup_window_item_normal));
        } else {
            holder.itemLayout.setBackgroundColor(item.getItemBgColorId());
        }

        // Zero selects the default text colour; any other value is used directly as a colour int.
        if (item.getItemNameColor() == 0) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.oc_popup_window_item_tv_normal));
        } else {
            holder.nameText.setTextColor(item.getItemNameColor());
        }

        // With no icon the text is centred; with an icon it is left-aligned next to the image,
        // which is applied as the view's background.
        if (item.getDrawableId() == 0) {
            holder.icon.setVisibility(View.GONE);
            holder.nameText.setGravity(Gravity.CENTER);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.nameText.setGravity(Gravity.LEFT);
            holder.icon.setBackgroundResource(item.getDrawableId());
        }

        // String concatenation turns a null name into the text "null" instead of throwing.
        holder.nameText.setText("" + item.getItemName());

        return convertView;
    }

    class PopupItemViewHolder {
        RelativeLayout itemLayout;
        ImageView icon;
        TextView nameText;
    }
}
