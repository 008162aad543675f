/* Stand-in for XRefreshView (com.andview.refreshview), which no registry serves: only what the app calls. */
package com.andview.refreshview.callback;

/** A custom pull-to-refresh header, told each state of the pull. */
public interface IHeaderCallBack {
    void hide();

    void show();

    void onStateNormal();

    void onStateReady();

    void onStateRefreshing();

    void onStateFinish(boolean success);

    void onHeaderMove(double headerMovePercent, int offsetY, int deltaY);

    void setRefreshTime(long lastRefreshTime);

    int getHeaderHeight();
}
