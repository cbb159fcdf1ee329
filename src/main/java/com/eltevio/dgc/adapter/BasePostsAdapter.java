/*
 * Keeps its own copy of the posts. setData replaces the contents, and appendData adds rows at the
 * end. Both redraw only when there is something to apply.
 */
package com.eltevio.dgc.adapter;

import android.content.Context;

import com.eltevio.dgc.adapter.base.BaseListAdapter;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Post list base: holds the posts; subclasses draw the rows.
 */
public abstract class BasePostsAdapter extends BaseListAdapter<PostsSimpleInfo> {
    protected Context context;
    /**
     * A separate list, so later changes to a caller's list do not appear until setData or
     * appendData runs.
     */
    protected List<PostsSimpleInfo> list = new ArrayList<>();

    public BasePostsAdapter(Context context) {
        this.context = context;
    }

    /** A null list leaves the rows as they are. */
    @Override
    public void setData(List<PostsSimpleInfo> data) {
        if (data != null) {
            list.clear();
            list.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public void appendData(List<PostsSimpleInfo> data) {
        // A null or empty page is ignored and causes no redraw.
        if (data != null && !data.isEmpty()) {
            list.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order and are not tied to a post.
        return position;
    }
}
