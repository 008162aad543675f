/*
 * Connects ItemTouchHelper gestures to an ItemTouchHelperAdapter. A long press anywhere on an item
 * starts a drag, and each drag step forwards the dragged and target adapter positions to
 * onItemMove. A dismiss forwards the item's position to onItemDismiss.
 */
package com.obranix.bluebook.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * ItemTouchHelper的回调
 * 在RecyclerView中拖动或编辑实现
 */
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Receives every move and dismiss, and must keep its data in step with those positions.
     */
    private ItemTouchHelperAdapter adapter;

    public ItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 是否可以长按拖动
     * @return 是否开启长按
     */
    @Override
    public boolean isLongPressDragEnabled() {
        // No drag handle is needed: a long press on any item starts dragging.
        return true;
    }

    /**
     * 是否可以左右滑动
     * @return 默认true
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    /**
     * 可以得到当前的操作类型
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //四个方向都可以拖动，不设置滑动方向
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    /**
     * 滑动或拖动时的回调
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The boolean from onItemMove is ignored and true is always returned, so ItemTouchHelper
        // treats every step as accepted.
        adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        int from = viewHolder.getAdapterPosition();
        int too = target.getAdapterPosition();
        return true;
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
    }

    /**
     * 数据的删除
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // The current adapter position is forwarded, so the receiver removes whatever item now
        // sits at that index.
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
