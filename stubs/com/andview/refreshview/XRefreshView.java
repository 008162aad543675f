/* Stand-in for XRefreshView (com.andview.refreshview), which no registry serves: only what the app calls. */
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.andview.refreshview.callback.IHeaderCallBack;

/**
 * A vertical frame around one content view: pulled down at the top past the header's height it refreshes,
 * scrolled to the bottom it loads more; each is reported to the listener until stopRefresh/stopLoadMore.
 */
public class XRefreshView extends LinearLayout {
    private XRefreshViewListener listener;
    private View header;
    private View footer;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean autoRefresh;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void setCustomHeaderView(View view) {
        if (header != null) {
            removeView(header);
        }
        header = view;
        view.setVisibility(GONE);
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCustomFooterView(View view) {
        if (footer != null) {
            removeView(footer);
        }
        footer = view;
        view.setVisibility(pullLoadEnable ? VISIBLE : GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (footer != null) {
            footer.setVisibility(enable ? VISIBLE : GONE);
        }
    }

    /**
     * Ignores its argument; the real XRefreshView uses this flag to let horizontal swipes reach
     * child views, such as a ViewPager, instead of starting a pull.
     */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
    }

    /** Refreshes once as soon as the view is laid out. */
    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
        if (autoRefresh && isLaidOut()) {
            startRefresh();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (autoRefresh) {
            autoRefresh = false;
            post(new Runnable() {
                @Override
                public void run() {
                    startRefresh();
                }
            });
        }
    }

    public void startRefresh() {
        if (refreshing || !pullRefreshEnable) {
            return;
        }
        refreshing = true;
        if (header instanceof IHeaderCallBack) {
            header.setVisibility(VISIBLE);
            ((IHeaderCallBack) header).onStateRefreshing();
        }
        if (listener != null) {
            listener.onRefresh();
            listener.onRefresh(true);
        }
    }

    public void stopRefresh() {
        refreshing = false;
        if (header instanceof IHeaderCallBack) {
            ((IHeaderCallBack) header).onStateFinish(true);
            ((IHeaderCallBack) header).setRefreshTime(System.currentTimeMillis());
            ((IHeaderCallBack) header).onStateNormal();
            header.setVisibility(GONE);
        }
    }

    public void startLoadMore() {
        if (loadingMore || !pullLoadEnable) {
            return;
        }
        loadingMore = true;
        if (listener != null) {
            listener.onLoadMore(false);
        }
    }

    /**
     * Only clears the flag, and the footer is not told the load ended, whereas the real view moves
     * its footer through a finished state back to normal.
     */
    public void stopLoadMore() {
        loadingMore = false;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && content != null) {
            float dy = ev.getY() - downY;
            if (dy > 0 && pullRefreshEnable && !content.canScrollVertically(-1)) {
                return true;
            }
            if (dy < 0 && pullLoadEnable && !content.canScrollVertically(1)) {
                startLoadMore();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        int height = header instanceof IHeaderCallBack ? Math.max(1, ((IHeaderCallBack) header).getHeaderHeight()) : 1;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (header instanceof IHeaderCallBack && !refreshing) {
                    // Here the header is only shown and hidden through visibility, while the real
                    // view slides the header and content down with the finger and scrolls them
                    // back afterwards.
                    header.setVisibility(VISIBLE);
                    ((IHeaderCallBack) header).onHeaderMove(dy / height, (int) dy, 0);
                    if (dy >= height) {
                        ((IHeaderCallBack) header).onStateReady();
                    }
                }
                if (listener != null) {
                    listener.onHeaderMove(dy / height, (int) dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onRelease(dy);
                }
                if (dy >= height) {
                    startRefresh();
                } else if (!refreshing && header != null) {
                    header.setVisibility(GONE);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public interface XRefreshViewListener {
        void onRefresh();

        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }
}
