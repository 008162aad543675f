/*
 * Adapts ItemTouchHelper to a DragListener. Items can be dragged in any direction, swiping is off,
 * and long-press dragging stays disabled until setLongPressDragEnabled(true) is called. Moves,
 * selection and release are forwarded to the listener given at construction.
 */
package com.mitaro.greenroad.view.drag;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class DragTouchCallback extends ItemTouchHelper.Callback {

    private DragListener listener;

    private boolean dragEnabled = false;

    public DragTouchCallback(DragListener dragListener) {
        listener = dragListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 设置拖动
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // The swipe flags are 0, so only drag gestures are recognized.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // ItemTouchHelper asks for this on a long press, so a change made with the setter applies
        // from the next long press.
        return dragEnabled;
    }

    public void setLongPressDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        listener.onItemMove(viewHolder, target);
        // Every move is reported as accepted, and any reordering of backing data is left to the
        // listener.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // ItemTouchHelper reports a release as ACTION_STATE_IDLE with a null view holder, so only
        // the start of a drag reaches onItemSelected.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            listener.onItemSelected(viewHolder);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The listener is not called while RecyclerView is computing a layout, because adapter
        // changes made from it would be rejected there; in that case onItemCleared is simply not
        // delivered.
        if (!recyclerView.isComputingLayout()) {
            listener.onItemCleared(viewHolder);
        }
    }
}
