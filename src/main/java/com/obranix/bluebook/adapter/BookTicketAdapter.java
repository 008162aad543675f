/*
 * Lists ticket history rows from BookTicketBean.DataBean, showing each entry's date, description
 * and signed ticket amount.
 */
package com.obranix.bluebook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.obranix.bluebook.R;
import com.obranix.bluebook.bean.login.BookTicketBean;

public class BookTicketAdapter extends SimpleRecAdapter<BookTicketBean.DataBean,
		BookTicketAdapter.ViewHolder> {


	public BookTicketAdapter(Context context) {
		super(context);
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		TextView date;
		TextView num;
		TextView action;

		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			action = (TextView) view.findViewById(R.id.action);
			date = (TextView) view.findViewById(R.id.date);
			num = (TextView) view.findViewById(R.id.num);
		}
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.date.setText(data.get(position).getCreate_date());
		holder.action.setText(data.get(position).getContent());
		// The amount arrives as a string and must parse as an int; a non-numeric value throws
		// NumberFormatException during binding.
		String ticket = data.get(position).getTicket();
		// Only positive amounts get a plus sign: 5 shows as +5, while -3 and 0 are shown
		// unchanged, since negatives already carry their sign.
		if (Integer.parseInt(ticket) > 0) {
			ticket = "+" + ticket;
		}
		holder.num.setText(ticket);
	}

	@Override
	public int getLayoutId() {
		return R.layout.boo_ticket_item;
	}

	@Override
	public ViewHolder newViewHolder(View view) {
		return new ViewHolder(view);

	}

}
