/*
 * Contract between the reading screen and its presenter: the presenter fetches the table of
 * contents and chapter text, and the view receives the chapter list, one chapter's content with a
 * page index, or a network error flag.
 */
package com.obranix.bluebook.present;

import com.obranix.bluebook.bean.read.BookMixAToc;
import com.obranix.bluebook.bean.read.ChapterRead;

import java.util.List;

/**
 * 阅读页的 View 与 Presenter 接口
 */
public interface BookReadContract {
    interface View extends BaseContract.BaseView {
        void showBookToc(List<BookMixAToc.ChaptersBean> mixToc);

        void showChapterRead(ChapterRead.DataBean chapterRead, int currentPage);

        void netError(int flag);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getBookMixAToc( String view,String book);

        void getChapterRead(String url, int chapter);
    }
}
