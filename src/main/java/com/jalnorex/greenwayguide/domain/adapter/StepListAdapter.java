package com.jalnorex.greenwayguide.domain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A list of route items, each shown as two lines: what to do, and how far and how long. */
abstract class StepListAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> items;
    private final int layout;

    StepListAdapter(Context context, List<T> items) {
        this(context, items, android.R.layout.simple_list_item_2);
    }

    /** Rows of the given layout, which shows the two lines in text1 and text2. */
    StepListAdapter(Context context, List<T> items, int layout) {
        this.context = context;
        this.items = items == null ? new ArrayList<T>() : items;
        this.layout = layout;
    }

    /** The first line of the item. */
    abstract String title(T item);

    /** The second line of the item. */
    abstract String detail(T item);

    @Override
    public int getCount() {
        return items.size();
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
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layout, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(title(getItem(position)));
        ((TextView) view.findViewById(android.R.id.text2)).setText(detail(getItem(position)));
        return view;
    }
}
