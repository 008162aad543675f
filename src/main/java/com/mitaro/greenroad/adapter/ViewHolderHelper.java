/*
 * Caches a list row's child views by id, so findViewById runs once per found id per row. The
 * helper stores itself in the row's tag. get returns the helper from a recycled convertView's tag,
 * or else inflates a new row. The setters look their view up through getView and return the
 * helper, so calls can be chained.
 */
package com.mitaro.greenroad.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/** A list row's views, looked up once by id and kept with the row. */
public class ViewHolderHelper {
    private final SparseArray<View> views = new SparseArray<>();
    private final View itemView;

    private ViewHolderHelper(View itemView) {
        this.itemView = itemView;
        // get depends on this tag: a recycled row's tag is cast back to the helper, so no other
        // code may overwrite it.
        itemView.setTag(this);
    }

    /** The row's holder: the recycled row's, or a new row's. */
    public static ViewHolderHelper get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView != null) {
            // The recycled row is reused as it is, so it must have been inflated from the same
            // layout id.
            return (ViewHolderHelper) convertView.getTag();
        }
        return new ViewHolderHelper(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public View getItemView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // An id that is not found stores null, so get misses again and the lookup repeats on
            // the next call.
            views.put(id, view);
        }
        // The cast is unchecked. Asking for the wrong view type fails with a ClassCastException
        // where the caller uses the result, not here.
        return (V) view;
    }

    /** The view, given the layout parameters. */
    public <V extends View> V getView(int id, ViewGroup.LayoutParams params) {
        V view = getView(id);
        view.setLayoutParams(params);
        return view;
    }

    public ViewHolderHelper setText2(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public ViewHolderHelper setText(int id, String text) {
        return setText2(id, text);
    }

    public ViewHolderHelper setVisible(int id, boolean visible) {
        // Hidden views use GONE, so they take no space in the row.
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolderHelper setImageResource(int id, int resId) {
        ((ImageView) getView(id)).setImageResource(resId);
        return this;
    }

    public ViewHolderHelper setImageResource2(int id, int resId) {
        return setImageResource(id, resId);
    }

    /** Dark text for a value that applies (flag 1), grey for one that does not (0). */
    public ViewHolderHelper setTextColor(int id, Context context, int flag) {
        ((TextView) getView(id)).setTextColor(Color.parseColor(flag == 1 ? "#333333" : "#999999"));
        return this;
    }
}
