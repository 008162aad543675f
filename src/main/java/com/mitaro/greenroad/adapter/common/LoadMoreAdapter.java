/*
 * Extends BaseQuickAdapter with a simpler load-more hook. The three-argument constructor registers
 * a RequestLoadMoreListener on the given RecyclerView, and it forwards to whatever
 * LoadMoreListener setLoadMoreListener supplies later. appendData adds a page and tells the base
 * adapter whether loading should continue.
 */
package com.mitaro.greenroad.adapter.common;

import android.support.v7.widget.RecyclerView;

import java.util.Collection;
import java.util.List;

public abstract class LoadMoreAdapter<T> extends com.chad.library.adapter.base.BaseQuickAdapter<T, com.chad.library.adapter.base.BaseViewHolder> {

    private LoadMoreListener listener;

    public LoadMoreAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public LoadMoreAdapter(int layoutResId, List<T> data, RecyclerView view) {
        super(layoutResId, data);
        setOnLoadMoreListener(new com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests made before a listener is set are dropped.
                if (listener != null) {
                    listener.onLoadMore();
                }
            }
        }, view);
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.listener = listener;
    }

    public void appendData(List<T> data) {
        addData((Collection) data);
        // Loading ends once more than 50 items are held in total. For example, pages of 20 give 20
        // and 40, which complete, then 60, which calls loadMoreEnd(false).
        if (getData().size() > 50) {
            loadMoreEnd(false);
        } else {
            loadMoreComplete();
        }
        notifyDataSetChanged();
    }

    /**
     * Does nothing here unless a subclass overrides it.
     */
    public void setItemSelected(T item, boolean selected) {
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }
}
