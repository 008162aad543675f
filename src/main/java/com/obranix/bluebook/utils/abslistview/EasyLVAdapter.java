/*
 * Inflates the row layout only when the list has no view to recycle. EasyLVHolder tags each new
 * row with itself, so a recycled row gives back its holder and cached child views. Each row is
 * then handed to convert with its item.
 */
package com.obranix.bluebook.utils.abslistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/** A ListView adapter of one row layout; the subclass binds each item in convert. */
public abstract class EasyLVAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mList;
    private final int layoutId;

    public EasyLVAdapter(Context context, List<T> list, int layoutId) {
        mContext = context;
        mList = list;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list shows as empty; getItem still expects a real list.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row's tag is the holder that EasyLVHolder's constructor set on it.
        EasyLVHolder holder = convertView == null
                ? new EasyLVHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false))
                : (EasyLVHolder) convertView.getTag();
        convert(holder, position, getItem(position));
        return holder.convertView;
    }

    public abstract void convert(EasyLVHolder holder, int position, T item);
}
