/*
 * Draws one row per chapter from a list it keeps without copying, so changes made to that list
 * show only after the adapter is notified. Each row is a reused or newly inflated
 * item_chapter_list view, with its title text set from the chapter at that position.
 */
package com.obranix.bluebook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obranix.bluebook.R;
import com.obranix.bluebook.bean.read.BookMixAToc;

import java.util.List;

/** The reader's table of contents: one row per chapter title. */
public class ChaptersListAdapter extends BaseAdapter {
    private final Context context;
    private final List<BookMixAToc.ChaptersBean> chapters;

    public ChaptersListAdapter(Context context, List<BookMixAToc.ChaptersBean> chapters) {
        this.context = context;
        this.chapters = chapters;
    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    @Override
    public BookMixAToc.ChaptersBean getItem(int position) {
        return chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a chapter if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; a new one is inflated with attach false, so the list view
        // itself adds and lays it out.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_chapter_list, parent, false);
        ((TextView) view.findViewById(R.id.chapter_title)).setText(getItem(position).getTitle());
        return view;
    }
}
