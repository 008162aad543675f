/* Stand-in for ARecyclerView (cn.droidlover.xrecyclerview), which no registry serves: only what the app calls. */
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

/**
 * A RecyclerView that pages: scrolled to its last row while the current page is below the total, it asks its
 * listener for the next page and shows its footer as loading.
 */
public class XRecyclerView extends RecyclerView {
    private OnRefreshAndLoadMoreListener listener;
    private View footer;
    private int currentPage = 1;
    private int totalPage = 1;
    private boolean loading;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!loading && listener != null && currentPage < totalPage && !canScrollVertically(1) && getAdapter() != null
                        && getAdapter().getItemCount() > 0) {
                    loading = true;
                    if (footer instanceof LoadMoreUIHandler) {
                        ((LoadMoreUIHandler) footer).onLoading();
                    }
                    listener.onLoadMore(++currentPage);
                }
            }
        });
    }

    public XRecyclerView verticalLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        return this;
    }

    public XRecyclerView setOnRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    OnRefreshAndLoadMoreListener getOnRefreshAndLoadMoreListener() {
        return listener;
    }

    /** A footer with a plain "loading" text. */
    public XRecyclerView useDefLoadMoreView() {
        TextView text = new TextView(getContext());
        text.setText("加载中...");
        return loadMoreFooterView(text);
    }

    /** The footer view shows below the parent's list while a page loads. */
    public XRecyclerView loadMoreFooterView(View view) {
        footer = view;
        return this;
    }

    /** The page just loaded and the number of pages there are. */
    public void setPage(int currentPage, int totalPage) {
        this.currentPage = currentPage;
        this.totalPage = totalPage;
        loading = false;
        if (footer instanceof LoadMoreUIHandler) {
            ((LoadMoreUIHandler) footer).onLoadFinish(currentPage < totalPage);
        }
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof XRecyclerContentLayout) {
                ((XRecyclerContentLayout) parent).showContent();
                break;
            }
        }
    }

    /** Starts again at the first page, as a pull does. */
    public void onRefresh() {
        currentPage = 1;
        loading = false;
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public interface OnRefreshAndLoadMoreListener {
        void onRefresh();

        void onLoadMore(int page);
    }
}
