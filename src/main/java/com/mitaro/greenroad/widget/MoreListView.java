package com.mitaro.greenroad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * A list that asks for its next page when it is scrolled to its end: unless a page is loading
 * ({@link #setLoad}) or the last page is shown ({@link #setLast}). Its footer tells that a page is loading.
 */
public class MoreListView extends ListView implements AbsListView.OnScrollListener {
    public View footerView;
    private List<?> data;
    private boolean load;
    private boolean last;
    private OnLoadMoreListener onLoadMoreListener;

    public MoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView footer = new TextView(context);
        footer.setText("正在加载...");
        footer.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        footer.setPadding(0, padding, 0, padding);
        footerView = footer;
        addFooterView(footerView, null, false);
        setOnScrollListener(this);
    }

    /** The list the adapter shows: a page is asked for only when it holds some items. */
    public void setData(List<?> data) {
        this.data = data;
    }

    public void setLoad(boolean load) {
        this.load = load;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setOnloadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem + visibleItemCount >= totalItemCount && totalItemCount > 0 && !load && !last
                && data != null && !data.isEmpty() && onLoadMoreListener != null) {
            load = true;
            onLoadMoreListener.onLoadMore();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
