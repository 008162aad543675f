/*
 * Builds a padded text row for each menu item in a vertical white layout and ties the rows to a
 * button. bind is the entry point and can be called again, because it first clears the old rows
 * and then replaces the button's click listener. The callback decides how the list is shown or
 * hidden. This class keeps the chosen item in selectedItem and shows its text on the button.
 */
package com.mitaro.greenroad.widget.me.chenfuduo.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The open part of a drop-down menu: a row for each entry under its {@link DropdownButton}. A tap on the
 * button opens or closes it through the callback; a tap on a row chooses that entry, shows it on the button
 * and closes the menu.
 */
public class DropdownListView extends LinearLayout {
    public DropdownButton button;
    public DropdownMenuItem selectedItem;

    public DropdownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    public void bind(List<DropdownMenuItem> items, DropdownButton button, final DropdownCallback callback, int selectedIndex) {
        this.button = button;
        removeAllViews();
        // Defaults to the first item, so an unknown selectedIndex still selects one; an empty list
        // leaves null and the button text unchanged.
        selectedItem = items.isEmpty() ? null : items.get(0);
        for (final DropdownMenuItem item : items) {
            // Matches the item's own index, not its position; if several items share that index,
            // the last one wins.
            if (item.index == selectedIndex) {
                selectedItem = item;
            }
            TextView row = new TextView(getContext());
            row.setText(item.text);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedItem = item;
                    DropdownListView.this.button.setText(item.text);
                    // The listener is told before hide, so it sees the new selectedItem before the
                    // menu closes.
                    callback.onSelectionChanged(DropdownListView.this);
                    callback.hide();
                }
            });
            addView(row);
        }
        if (selectedItem != null) {
            button.setText(selectedItem.text);
        }
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads this view's visibility, so it works both ways only if the
                // callback's show and hide change that visibility.
                if (getVisibility() == VISIBLE) {
                    callback.hide();
                } else {
                    callback.show(DropdownListView.this);
                }
            }
        });
    }

    public interface DropdownCallback {
        void show(DropdownListView list);

        void hide();

        void onSelectionChanged(DropdownListView list);
    }
}
