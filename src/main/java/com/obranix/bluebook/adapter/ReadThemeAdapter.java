/*
 * Shows one swatch per theme and marks the position in selected with a check. select moves the
 * mark and redraws the list.
 */
package com.obranix.bluebook.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obranix.bluebook.bean.support.ReadTheme;
import com.obranix.bluebook.manager.ThemeManager;

import java.util.List;

/** The reading themes as swatches; the selected one is marked. */
public class ReadThemeAdapter extends BaseAdapter {
    private final Context context;
    private final List<ReadTheme> themes;
    /**
     * A position in the list, not a theme value; when it is out of range, no swatch is marked.
     */
    private int selected;

    public ReadThemeAdapter(Context context, List<ReadTheme> themes, int selected) {
        this.context = context;
        this.themes = themes;
        this.selected = selected;
    }

    public void select(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return themes.size();
    }

    @Override
    public ReadTheme getItem(int position) {
        return themes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every property is set again on each call, so a recycled swatch never keeps the colour or
        // check of its earlier position.
        TextView swatch = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 40 density-independent units in pixels; for example, a density of 2 gives 80.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        swatch.setMinimumHeight(size);
        swatch.setGravity(android.view.Gravity.CENTER);
        swatch.setBackgroundColor(ThemeManager.getThemeColor(getItem(position).theme));
        // Only the NIGHT theme gets white text, and every other theme gets dark grey, so the check
        // stays readable on each background.
        swatch.setTextColor(getItem(position).theme == ThemeManager.NIGHT ? 0xFFFFFFFF : 0xFF333333);
        swatch.setText(position == selected ? "✓" : "");
        return swatch;
    }
}
