package com.mitaro.greenroad.adapter.common;

import android.support.v7.widget.RecyclerView;

import java.util.Collection;
import java.util.List;

public abstract class LoadMoreAdapter<T> extends com.a.a.a.a.c_2<T, com.a.a.a.a.e_2> {

    private LoadMoreListener listener;

    public LoadMoreAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public LoadMoreAdapter(int layoutResId, List<T> data, RecyclerView view) {
        super(layoutResId, data);
        a(new com.a.a.a.a.c_2.f_2() {
            @Override
            public void a() {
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
        a((Collection) data);
        if (q().size() > 50) {
            e(false);
        } else {
            n();
        }
        notifyDataSetChanged();
    }

    public void setItemSelected(T item, boolean selected) {
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }
}
