/*
 * Adds a fixed gap after each item in a RecyclerView laid out by a plain LinearLayoutManager; grid
 * and other layout managers get no offsets. With orientation 1 the gap goes below each item, and
 * with any other value it goes to the item's right. The last item never gets a gap.
 */
package com.mitaro.greenroad.adapter.common;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private static final int ORIENTATION_VERTICAL = 0;
    private static final int ORIENTATION_HORIZONTAL = 1;
    private final int space;
    private int orientation;

    public SpaceItemDecoration(int orientation, int space) {
        this.orientation = orientation;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // The last index, not the count: 5 items give 4.
        int itemCount = state.getItemCount() - 1;
        int position = parent.getChildLayoutPosition(view);
        // Views being removed report NO_POSITION (-1) and get no gap.
        if (position == -1) {
            return;
        }
        // GridLayoutManager extends LinearLayoutManager, so it has to be excluded explicitly.
        if (layoutManager instanceof LinearLayoutManager && !(layoutManager instanceof GridLayoutManager)) {
            if (orientation == ORIENTATION_HORIZONTAL) {
                outRect.set(0, 0, 0, space);
                if (position == itemCount) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, 0, 0, space);
                }
            } else {
                if (position == itemCount) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, 0, space, 0);
                }
            }
        }
    }
}
