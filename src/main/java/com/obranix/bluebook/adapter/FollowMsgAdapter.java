/*
 * Binds rows of follow messages. Each row pairs a user's avatar, nickname, formatted date and
 * message with the related book's cover, name, category and star rating, all read from
 * UserFollowMsgBean.DataBean.
 */
package com.obranix.bluebook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.obranix.bluebook.R;
import com.obranix.bluebook.bean.login.UserFollowMsgBean;
import com.obranix.bluebook.utils.TimeUtils;
import com.obranix.bluebook.view.StarView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FollowMsgAdapter extends SimpleRecAdapter<UserFollowMsgBean.DataBean,
		FollowMsgAdapter.ViewHolder> {

	public FollowMsgAdapter(Context context) {
		super(context);
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		CircleImageView followImg;
		TextView followWriter;
		TextView followDate;
		TextView follow;
		ImageView cover;
		TextView bookName;
		TextView bookType;
		StarView starBar;
		TextView score;

		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			followImg = (CircleImageView) view.findViewById(R.id.follow_img);
			followWriter = (TextView) view.findViewById(R.id.follow_writer);
			followDate = (TextView) view.findViewById(R.id.follow_date);
			follow = (TextView) view.findViewById(R.id.follow);
			// The cover view is cast to CircleImageView, so the layout's cover element must be
			// that type, or creating the holder throws ClassCastException.
			cover = (CircleImageView) view.findViewById(R.id.cover);
			bookName = (TextView) view.findViewById(R.id.book_name);
			bookType = (TextView) view.findViewById(R.id.book_type);
			starBar = (StarView) view.findViewById(R.id.starBar);
			score = (TextView) view.findViewById(R.id.score);
		}
	}

	@Override
	public void onBindViewHolder(FollowMsgAdapter.ViewHolder holder, int i) {

		// Both images go through the xdroidmvp loader with no options, using the avatar and cover
		// URLs straight from the item.
		ILFactory.getLoader().loadNet(holder.followImg, data.get(i).getAvatar(), null);
		holder.followWriter.setText(data.get(i).getNickname());
		// Unlike the other text fields, create_date is passed through TimeUtils.getStandardDate
		// before display.
		holder.followDate.setText(TimeUtils.getStandardDate(data.get(i).getCreate_date()));
		holder.follow.setText(data.get(i).getContent());
		ILFactory.getLoader().loadNet(holder.cover, data.get(i).getCover(), null);
		holder.bookName.setText(data.get(i).getName());
		holder.bookType.setText(data.get(i).getCategory());
		// Same scale as the review list: the star string must parse as a float and is halved for
		// StarView, so 7 shows 3.5 stars.
		holder.starBar.setStarMark(Float.parseFloat(data.get(i).getStar())/2);
		// Shows the raw, unhalved value followed by the score suffix.
		holder.score.setText(data.get(i).getStar()+"分" );
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});

	}

	@Override
	public int getLayoutId() {
		return R.layout.discuss_follow_item;
	}

	@Override
	public FollowMsgAdapter.ViewHolder newViewHolder(View view) {
		return new FollowMsgAdapter.ViewHolder(view);

	}

}
