/*
 * Callbacks a reading view uses to report chapter and page changes, chapter load failures, center
 * taps and page flips.
 */
package com.obranix.bluebook.view.readview;

/**
 * 阅读页面状态变更监听
 */
public interface OnReadStateChangeListener {
    void onChapterChanged(int chapterIndex);
    void onPageChanged(int chapterIndex,int pageIndex);
    void onLoadChapterFailure(int chapterIndex);
    void onCenterClick();   //点击中间
    void onFlip();  //翻页操作
}
