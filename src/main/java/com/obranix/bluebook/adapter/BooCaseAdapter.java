/*
 * Drives a list of shelved books from BookListBean.DataBean items and always adds one extra tile
 * after the last book. Each book row loads its cover with Glide and shows its name and a selection
 * checkbox. The checkbox state is kept in bookIds by book id rather than by position, so it
 * survives view recycling. Three flags set by the owner each rebind every row: isShowCheckBox
 * shows the boxes, isclearCheckBox drops each bound book's id, and isLong hides the trailing tile
 * and makes taps toggle the checkbox instead of opening ReadActivity. A long-press asks for
 * confirmation, then reports the position to OnItemDeleteListener.
 */
package com.obranix.bluebook.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;

import com.bumptech.glide.Glide;
import com.obranix.bluebook.R;
import com.obranix.bluebook.activity.ReadActivity;
import com.obranix.bluebook.activity.choice.ChoiceTypeListActivity;
import com.obranix.bluebook.bean.booklist.BookListBean;
import com.obranix.bluebook.bean.read.Recommend;
import com.obranix.bluebook.event.JumpFragmentEvent;

import java.util.ArrayList;
import java.util.List;

public class BooCaseAdapter extends SimpleRecAdapter<BookListBean.DataBean,
		BooCaseAdapter.ViewHolder> {

	private boolean isShowCheckBox = false;
	private boolean isclearCheckBox = false;
	/**
	 * Ids of checked books. Every row's checkbox listener writes to this list, and binding reads
	 * it back, so the selection is held here rather than in the views.
	 */
	private List<String> bookIds=new ArrayList<>();
	/**
	 * Selection mode: when true, the trailing tile is hidden and tapping a book toggles its
	 * checkbox rather than opening the reader.
	 */
	private boolean isLong = false;

	public BooCaseAdapter(Context context) {
		super(context);
	}

	public interface OnItemDeleteListener {
		void onDeleteClick(int p);
	}

	private OnItemDeleteListener longClickListener;

	/**
	 * Must be called before a user confirms a delete, because the dialog's positive button throws
	 * when no listener is set; null is rejected here at once.
	 */
	public void setDeleteListener(OnItemDeleteListener longClickListener) {
		if (longClickListener == null) {
			throw new NullPointerException("listener is null");
		}
		this.longClickListener = longClickListener;
	}


	static class ViewHolder extends RecyclerView.ViewHolder {
		ImageView bookImg;
		TextView  bookName;
		CheckBox checkbox;

		ViewHolder(View view) {
			super(view);
			bookImg = (ImageView) view.findViewById(R.id.book_img);
			bookName = (TextView) view.findViewById(R.id.book_name);
			checkbox = (CheckBox) view.findViewById(R.id.checkbox);
		}
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {

		// Positions 0 to data.size()-1 are books. getItemCount adds one, so position data.size()
		// is the trailing tile handled in the else branch; with 3 books, positions 0 to 2 bind
		// books and 3 binds the tile.
		if(position<data.size()) {
			if(!data.get(position).getCover().equals("")) {
				Glide.with(context).load(data.get(position).getCover())
						.placeholder(R.mipmap.default_book).error(R.mipmap.default_book).into(holder.bookImg);
			}else{
				Glide.clear(holder.bookImg);
				holder.bookImg.setImageResource(R.mipmap.default_book);
			}
			holder.itemView.setVisibility(View.VISIBLE);
			holder.bookName.setText(data.get(position).getName());
			// This unchecks the box and drops this book's id. It does not empty bookIds itself.
			holder.checkbox.setOnCheckedChangeListener(null);
			if(isclearCheckBox){
				bookIds.remove(data.get(position).getBook_id());
			}
			// The checked state comes from bookIds, not from the view, so a recycled holder shows
			// the right box. The listener was detached just before, so this call cannot add or
			// remove ids.
			holder.checkbox.setChecked(bookIds.contains(data.get(position).getBook_id()));
			if(isShowCheckBox){
				holder.checkbox.setVisibility(View.VISIBLE);
			}else{
				holder.checkbox.setVisibility(View.GONE);
			}
			// Attached after setChecked so that only later changes, by the user or by the item
			// click handler below, update bookIds.
			holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked){
						bookIds.add(data.get(position).getBook_id());
					}else{
						bookIds.remove(data.get(position).getBook_id());
					}
				}
			});
			holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setTitle("提示");
					builder.setMessage("确定要删除《"+data.get(position).getName()+"》吗？");
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (longClickListener == null) {
								throw new NullPointerException("listener is null");
							}
							// Reports the position captured when this row was bound; removing the
							// item is left to the listener.
							longClickListener.onDeleteClick(position);
						}
					});
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
					builder.show();
					return true;
				}
			});

			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Outside selection mode, the book is copied into a RecommendBooks marked
					// isFav=1 and sent to ReadActivity with from set to bookcase.
					if(!isLong){
						Intent intent = new Intent(context, ReadActivity.class);
						Bundle bundle = new Bundle();
						Recommend.RecommendBooks recommendBooks=new Recommend.RecommendBooks();
						BookListBean.DataBean dataBean = data.get(position);
						recommendBooks.title=dataBean.getName();
						recommendBooks.isFav=1;
						recommendBooks._id=dataBean.getBook_id();
						recommendBooks.author=dataBean.getAuthor();
						recommendBooks.cover=dataBean.getCover();
						recommendBooks.lastChapter=dataBean.getLast_update_content();
						recommendBooks.updated=dataBean.getLast_update_time();
						bundle.putSerializable("recommendBooks", recommendBooks);
						bundle.putString("from","bookcase");
						intent.putExtras(bundle);
						context.startActivity(intent);
					}else {
						// In selection mode a tap flips the box, which fires the checked listener
						// above and so updates bookIds.
						if(holder.checkbox.isChecked()){
							holder.checkbox.setChecked(false);
						}else{
							holder.checkbox.setChecked(true);
						}
					}
				}
			});

		}else{
			holder.bookImg.setImageResource(R.mipmap.addbok);
			// A recycled book holder may still carry a long-press handler, so the tile clears it
			// and hides the checkbox and name.
			holder.itemView.setOnLongClickListener(null);
			holder.checkbox.setVisibility(View.GONE);
			holder.bookName.setText("");
			if(isLong){
				holder.itemView.setVisibility(View.GONE);
			}else{
				holder.itemView.setVisibility(View.VISIBLE);
			}
			holder.itemView.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){

					// Tapping the add tile posts a JumpFragmentEvent on the bus.
					BusProvider.getBus().post(new JumpFragmentEvent());
				}
			});
		}
	}


	@Override
	public int getLayoutId() {
		return R.layout.fragment_bookcase_item;
	}

	@Override
	public ViewHolder newViewHolder(View view) {
		return new ViewHolder(view);

	}

	@Override
	public int getItemCount() {
		// One more than the book count for the trailing tile, so an empty shelf still shows one
		// item.
		return data.size() + 1;
	}

	public void setShowCheckBox(boolean showCheckBox){
		isShowCheckBox =showCheckBox;
		notifyDataSetChanged();
	}

	/**
	 * Sets the flag and rebinds all rows. While the flag stays true, each bind of a book removes
	 * that book's id, so rows bound later also come up unchecked.
	 */
	public void setClearCheckBox(boolean showCheckBox){
		isclearCheckBox =showCheckBox;
		notifyDataSetChanged();
	}

	/**
	 * Creates an empty list on first use, so callers can add to it without a null check.
	 */
	public List<BookListBean.DataBean> getData(){
		if (data == null) {
			data = new ArrayList<>();
		}
		return data;
	}

	public void setisLong(boolean isLong){
		this.isLong=isLong;
		notifyDataSetChanged();
	}
	/**
	 * Opens ChoiceTypeListActivity with the four strings as extras; it does not touch any adapter
	 * state.
	 */
	public void Jump(String from,String sex,String type,String title){
		Intent intent=new Intent(context,ChoiceTypeListActivity.class);
		Bundle bundle=new Bundle();
		bundle.putString("from",from);
		bundle.putString("sex",sex);
		bundle.putString("type",type);
		bundle.putString("title",title);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}


}
