/*
 * Looks up each child view of a row by id once and keeps it in a SparseArray for later calls.
 */
package com.obranix.bluebook.utils.abslistview;

import android.util.SparseArray;
import android.view.View;

/** A list row that finds each child view once. */
public class EasyLVHolder {
    private final SparseArray<View> views = new SparseArray<View>();
    final View convertView;

    EasyLVHolder(View convertView) {
        this.convertView = convertView;
        // Tagging the row with its holder lets EasyLVAdapter get the holder back from a recycled
        // view.
        convertView.setTag(this);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }
}
