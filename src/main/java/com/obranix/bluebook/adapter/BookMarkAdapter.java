/*
 * Renders each bookmark as one line of text: a numbered title prefix in a fixed color, followed by
 * the bookmark's description with its spacing removed.
 */
package com.obranix.bluebook.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.obranix.bluebook.R;
import com.obranix.bluebook.bean.support.BookMark;
import com.obranix.bluebook.utils.abslistview.EasyLVAdapter;
import com.obranix.bluebook.utils.abslistview.EasyLVHolder;

import java.util.List;

public class BookMarkAdapter extends EasyLVAdapter<BookMark> {
	public BookMarkAdapter(Context context, List<BookMark> bookMarks) {
		super(context, bookMarks, R.layout.item_read_mark);
	}

	@Override
	public void convert(EasyLVHolder holder, int position, BookMark bookMark) {
		TextView tvMarkItem = (TextView) holder.getView(R.id.tvMarkItem);
		// Numbering is 1-based: position 0 with title Intro gives "1. Intro: ".
		SpannableString spSubTitle = new SpannableString((position + 1) + ". " + bookMark.title + ": ");
		// The color is applied to the prefix only, before the description is appended.
		spSubTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.light_coffee)), 0, spSubTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		tvMarkItem.setText(spSubTitle);

		if(bookMark.desc!=null){
			// Strips full-width spaces, ASCII spaces and newlines, so a multi-line excerpt shows
			// as one run. A null desc leaves only the prefix.
			tvMarkItem.append(bookMark.desc.replaceAll("　", "").replaceAll(" ", "").replaceAll("\n", ""));
		}
	}
}
