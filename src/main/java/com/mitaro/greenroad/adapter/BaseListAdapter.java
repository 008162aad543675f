/*
 * Adapts a list of items to a BaseAdapter for list views. getView gets a ViewHolderHelper for the
 * recycled or new row, passes it with the item to the subclass's convert, and returns the helper's
 * row view. Row ids are the positions, and a null list counts as empty.
 */
package com.mitaro.greenroad.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/** A list's adapter over a list of items, each row inflated from one layout and filled by {@link #convert}. */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    private final List<T> items;
    private final int layoutId;

    public BaseListAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    /**
     * Fills one row. The helper may belong to a recycled row, so every view the row shows must be
     * set on each call, not only on the first.
     */
    public abstract void convert(ViewHolderHelper helper, T item, int position);

    @Override
    public int getCount() {
        // A null list shows zero rows instead of failing on size.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderHelper helper = ViewHolderHelper.get(context, convertView, parent, layoutId);
        convert(helper, getItem(position), position);
        return helper.getItemView();
    }
}
