/*
 * Table-of-contents list in which each row shows a chapter's leading text and title separated by a
 * fixed run of spaces. The row at the current chapter index is drawn bold. setCurrentChapter moves
 * the bold row and redraws the list.
 */
package com.obranix.bluebook.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.obranix.bluebook.R;
import com.obranix.bluebook.bean.read.BookMixAToc;
import com.obranix.bluebook.utils.abslistview.EasyLVAdapter;
import com.obranix.bluebook.utils.abslistview.EasyLVHolder;

import java.util.List;

public class TocListAdapter extends EasyLVAdapter<BookMixAToc.ChaptersBean> {

    private String bookId;

    private boolean isEpub = false;

    /**
     * Row index, not a chapter id: a row is bold when its list position equals this value.
     */
    private int currentChapter;

    public TocListAdapter(Context context, List<BookMixAToc.ChaptersBean> tocList, String bookId, int currentChapter) {
        super(context, tocList, R.layout.item_book_read_toc_list);
        this.currentChapter = currentChapter;
        this.bookId = bookId;
    }

    @Override
    public void convert(EasyLVHolder holder, int position, BookMixAToc.ChaptersBean item) {
        TextView tvTocItem = (TextView) holder.getView(R.id.tvTocItem);
        // With no leading text, the title still gets the same run of spaces in front of it.
        if (item.getLeading()==null){
            tvTocItem.setText("          "+item.getTitle());
        }else {
            tvTocItem.setText(item.getLeading()+"          "+item.getTitle());
        }
        tvTocItem.setTextColor(ContextCompat.getColor(mContext, R.color.light_black));
        // For example, currentChapter 3 bolds the fourth row. A value outside the list bolds no
        // row.
        tvTocItem.setTypeface(null, position == currentChapter ? Typeface.BOLD : Typeface.NORMAL);
    }

    public void setCurrentChapter(int currentChapter) {
        this.currentChapter = currentChapter;
        // Every row is rebound, so the previously bold row returns to the normal style.
        this.notifyDataSetChanged();
    }

    public void setEpub(boolean isEpub) {
        this.isEpub = isEpub;
    }

}
