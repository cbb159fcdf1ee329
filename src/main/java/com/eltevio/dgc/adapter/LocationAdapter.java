/*
 * List adapter that shows Location entries as two-line rows, name above address, inflated from
 * addr_item. Each row's tag holds the Location object itself. A null list counts as empty.
 */
package com.eltevio.dgc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltevio.dgc.entity.Location;

import selnotia.coupon.R;

import java.util.List;

public class LocationAdapter extends BaseAdapter {

    private Context context;
    private List<Location> locations;
    /**
     * Created once in the constructor from the given context and reused for every inflation.
     */
    private LayoutInflater inflater;

    public LocationAdapter(Context context, List<Location> locations) {
        this.context = context;
        this.locations = locations;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives a count of zero, so getItem and getView, which do not check for null,
        // are not reached.
        return locations != null ? locations.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return locations.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View contentView = view;
        if (view == null) {
            // Inflating with a null parent means the layout params in addr_item's root are not
            // applied against the list.
            contentView = inflater.inflate(R.layout.addr_item, null);
        }
        Location poiItem = locations.get(i);
        final TextView addrName = (TextView) contentView.findViewById(R.id.addr_name);
        final TextView addrDetail = (TextView) contentView.findViewById(R.id.addr_detail);
        addrName.setText(poiItem.getName());
        addrDetail.setText(poiItem.getAddress());
        // Storing the whole Location in the tag lets code that only has the row view read the
        // selected name and address.
        contentView.setTag(poiItem);
        return contentView;
    }
}
