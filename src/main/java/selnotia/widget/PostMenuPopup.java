/*
 * Popup more menu for a post or dynamic, anchored under a view: an optional grid of share targets
 * above a grid of menu items. Each grid dismisses the popup on a tap, then calls its listener, if
 * one is set: share cells report the item and a 1-based index, menu cells report their label.
 * Items are set after construction and replace the grid's adapter on each call.
 */
package selnotia.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.eltevio.dgc.adapter.PopupItemAdapter;
import com.eltevio.dgc.entity.ItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import selnotia.coupon.R;

/**
 * "More" menu of a post or dynamic: a row of share targets above the menu items (label → icon).
 */
public class PostMenuPopup extends PopupWindow {
    private final Context context;
    private final GridView shareGrid;
    private final GridView menuGrid;
    private OnShareItemClickListener onShareItemClickListener;
    private OnMenuItemClickListener onMenuItemClickListener;

    /** showShare 1 shows the share row. */
    public PostMenuPopup(Context context, int showShare) {
        // The final true makes the popup focusable, so it takes key and touch focus while shown.
        super(LayoutInflater.from(context).inflate(R.layout.widget_post_menu_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        setOutsideTouchable(true);
        // A white background drawable goes with setOutsideTouchable so a touch outside closes the
        // popup.
        setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.WHITE));
        shareGrid = (GridView) getContentView().findViewById(R.id.gv_menu_share);
        // Any showShare value other than 1 hides the share row.
        shareGrid.setVisibility(showShare == 1 ? View.VISIBLE : View.GONE);
        menuGrid = (GridView) getContentView().findViewById(R.id.gv_menu_items);
    }

    /**
     * The listener reads the same list passed in, so index and item stay aligned with what the
     * adapter shows.
     */
    public void setShareItems(final List<ItemEntity> items) {
        shareGrid.setAdapter(new PopupItemAdapter(context, items));
        shareGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes before the listener runs, so a listener may open another dialog
                // without this one on top.
                dismiss();
                if (onShareItemClickListener != null) {
                    // position + 1 gives the index in 1-based form, e.g. the first cell reports 1.
                    onShareItemClickListener.onShareItemClick(items.get(position), position + 1);
                }
            }
        });
    }

    public void setOnShareItemClickListener(OnShareItemClickListener listener) {
        onShareItemClickListener = listener;
    }

    public void setMenuItems(Map<String, Integer> menuItems) {
        final List<ItemEntity> items = new ArrayList<>();
        // Menu order follows the map's iteration order, so a LinkedHashMap keeps insertion order
        // while a HashMap may not.
        for (Map.Entry<String, Integer> entry : menuItems.entrySet()) {
            ItemEntity item = new ItemEntity();
            item.setItemName(entry.getKey());
            item.setDrawableId(entry.getValue());
            items.add(item);
        }
        menuGrid.setAdapter(new PopupItemAdapter(context, items));
        menuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (onMenuItemClickListener != null) {
                    // The callback receives only the label, so labels identify the item; map keys
                    // are unique, so two items never share one.
                    onMenuItemClickListener.onMenuItemClick(items.get(position).getItemName());
                }
            }
        });
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    /**
     * Shows the popup as a dropdown below the anchor at its default offset.
     */
    public void showBelow(View anchor) {
        showAsDropDown(anchor);
    }

    public interface OnShareItemClickListener {
        /** index counts from 1 in the order of the share items. */
        void onShareItemClick(ItemEntity item, int index);
    }

    public interface OnMenuItemClickListener {
        /** label is the tapped item's label, as given to setMenuItems. */
        void onMenuItemClick(String label);
    }
}
