/*
 * Adds a fixed gap below every RecyclerView item and no space on its other sides.
 */
package com.mitaro.greenroad.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration  extends RecyclerView.ItemDecoration {

    int bottomSpace;


    public SpacingItemDecoration(int bottomSpace) {
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        outRect.left = 0;
        outRect.top = 0;
        // bottomSpace is in pixels and applies to every item, the last one included.
        outRect.bottom = bottomSpace;
        outRect.right = 0;
    }
}
