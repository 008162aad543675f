/*
 * Callback contract that a RecyclerView drag helper uses to report item swipes, moves, selection
 * and release, one view holder at a time.
 */
package com.mitaro.greenroad.view.drag;

import android.support.v7.widget.RecyclerView;

public interface DragListener {

    void onItemSwiped(RecyclerView.ViewHolder source);

    void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

    void onItemSelected(RecyclerView.ViewHolder source);

    void onItemCleared(RecyclerView.ViewHolder source);
}
