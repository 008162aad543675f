/*
 * Lists alternative sources for one book and lets the user switch to one of them. Each row shows
 * the source name and its latest chapter. The row whose book_table matches the bookChange value in
 * a per-book SharedPreferences file is marked as the current source. Confirming a switch saves the
 * chosen book_table there, opens ReadActivity with the book, the stored chapter name and from set
 * to change, then finishes the host activity. setActivity and setRecommendBooks must be called
 * before the first bind, because binding reads both.
 */
package com.obranix.bluebook.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.obranix.bluebook.R;
import com.obranix.bluebook.activity.ReadActivity;
import com.obranix.bluebook.bean.ChangeHttpBean;
import com.obranix.bluebook.bean.read.Recommend;

public class ChangeHttpAdapter extends SimpleRecAdapter<ChangeHttpBean
		.DataBean, ChangeHttpAdapter.ViewHolder> {

	private Activity activity;
	private Recommend.RecommendBooks recommendBooks;
	private String bookName;
	private String chapterName;

	public ChangeHttpAdapter(Context context, String bookName) {
		super(context);
		this.bookName=bookName;
	}

	static class ViewHolder extends RecyclerView.ViewHolder {

		TextView bookName;
		TextView fromName;
		TextView date;


		ViewHolder(View view) {
			super(view);
			bookName = (TextView) view.findViewById(R.id.book_name);
			fromName = (TextView) view.findViewById(R.id.from_name);
			date = (TextView) view.findViewById(R.id.date);
		}
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {


		// The preferences file is named by joining title and author: title X and author Y read
		// file XY, so the saved source is kept per book.
		final SharedPreferences sp = activity.getSharedPreferences(recommendBooks.title + recommendBooks.author, Context.MODE_PRIVATE);
		holder.bookName.setText(data.get(position).getSource_name());
		holder.fromName.setText(data.get(position).getLast_update_content());
		String  bookChange = sp.getString("bookChange", "");

		// Only the row whose book_table equals the saved source gets the label. The else branch
		// clears any label a recycled holder still shows.
		if(data.get(position).getBook_table().equals(bookChange)){
			holder.date.setText("当前源");
		} else {
			holder.date.setText("");
		}

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(context).setMessage("确定换源?")
						.setNegativeButton("取消", null)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(activity, ReadActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("from", "change");
								bundle.putBoolean("isFromSD", false);
								// Passes whatever setChapterName last stored, which stays null if
								// it was never called.
								bundle.putString("chapterName", chapterName);
								bundle.putSerializable("recommendBooks", recommendBooks);
								// commit writes the choice synchronously, before ReadActivity is
								// started and this activity is finished.
								sp.edit().putString("bookChange", data.get(position).getBook_table()).commit();
								intent.putExtras(bundle);

								activity.startActivity(intent);
								activity.finish();//结束当前页面
							}
						}).create().show();
			}
		});
	}

	public void setRecommendBooks(Recommend.RecommendBooks recommendBooks) {
		this.recommendBooks=recommendBooks;
	}
	public void setChapterName(String chapterName){
		this.chapterName=chapterName;
	}

	public void setActivity(Activity activity) {
		this.activity=activity;
	}

	@Override
	public int getLayoutId() {
		return R.layout.changehttp_item;
	}

	@Override
	public ViewHolder newViewHolder(View view) {
		return new ViewHolder(view);

	}

}
