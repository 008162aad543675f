/* Stand-in for ARecyclerView (cn.droidlover.xrecyclerview), which no registry serves: only what the app calls. */
package cn.droidlover.xrecyclerview;

/** A footer that shows whether the next page is loading. */
public interface LoadMoreUIHandler {
    void onLoading();

    void onLoadFinish(boolean hasMore);
}
