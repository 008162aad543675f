package com.obranix.bluebook.view.readview;

import android.content.Context;
import android.graphics.Canvas;

import com.obranix.bluebook.bean.read.BookMixAToc;

import java.util.List;

/**
 * The page widget whose turning page slides over the one beneath: while dragged, the neighbouring page of the
 * chapter lies under the page shown, which follows the finger.
 */
public class OverlappedWidget extends BaseReadView {

    public OverlappedWidget(Context context, String author, String bookName, List<BookMixAToc.ChaptersBean> chapters,
            OnReadStateChangeListener listener) {
        super(context, author, bookName, chapters, listener);
    }

    @Override
    protected void drawPages(Canvas canvas, float dragX) {
        int beneath = dragX < 0 ? curPage + 1 : curPage - 1;
        if (dragX != 0 && pages != null && beneath >= 0 && beneath < pages.size()) {
            drawPage(canvas, beneath, 0);
        }
        drawPage(canvas, curPage, dragX);
    }
}
