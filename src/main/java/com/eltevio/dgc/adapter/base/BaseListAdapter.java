/*
 * Base for list adapters with two ways of loading rows: setData replaces all rows, while
 * appendData adds a further page after them.
 */
package com.eltevio.dgc.adapter.base;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter whose rows are replaced (setData) or extended by a page (appendData).
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    public abstract void setData(List<T> data);

    public abstract void appendData(List<T> data);
}
