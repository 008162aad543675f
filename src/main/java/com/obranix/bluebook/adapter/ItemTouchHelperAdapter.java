/*
 * Contract through which ItemTouchHelperCallback asks the list owner to move an item from one
 * position to another or to remove it at a position.
 */
package com.obranix.bluebook.adapter;

public interface ItemTouchHelperAdapter {

    //数据交换
    boolean onItemMove(int fromPosition, int toPosition);
    //数据删除
    void onItemDismiss(int position);
}
