/*
 * Shows book reviews with avatar, author, rank, text, date, like and reply counts and a star
 * rating, and lets the signed-in user like or unlike a review. On every bind the user id is read
 * from the user preferences file and compared with the review's author, which blocks liking your
 * own review. A like updates the count on the checkbox at once, then calls likeComment on an IO
 * thread and shows the server's message on the main thread. Tapping a row opens
 * CommentDetailActivity for that review's id.
 */
package com.obranix.bluebook.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.obranix.bluebook.R;
import com.obranix.bluebook.activity.rank.CommentDetailActivity;
import com.obranix.bluebook.bean.bookinfo.BookDetailBean;
import com.obranix.bluebook.bean.login.IsexistBean;
import com.obranix.bluebook.net.Api;
import com.obranix.bluebook.view.StarView;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiscussAdapter extends SimpleRecAdapter<BookDetailBean.CommentsNumBean,
		DiscussAdapter.ViewHolder> {

	public DiscussAdapter(Context context) {
		super(context);
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		CircleImageView discussImg;
		TextView discussWriter;
		TextView discussPosition;
		TextView discussComment;
		TextView discussDate;
		CheckBox upNum;
		TextView discussNum;
		StarView   starBar;
		TextView score;

		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			discussImg = (CircleImageView) view.findViewById(R.id.discuss_img);
			discussWriter = (TextView) view.findViewById(R.id.discuss_writer);
			discussPosition = (TextView) view.findViewById(R.id.discuss_position);
			discussComment = (TextView) view.findViewById(R.id.discuss_comment);
			discussDate = (TextView) view.findViewById(R.id.discuss_date);
			upNum = (CheckBox) view.findViewById(R.id.up_num);
			discussNum = (TextView) view.findViewById(R.id.discuss_num);
			starBar = (StarView) view.findViewById(R.id.starBar);
			score = (TextView) view.findViewById(R.id.score);
		}
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int i) {
		// Read on every bind, so a change of logged-in user shows up on the next rebind; when no
		// id is stored, the default is used.
		SharedPreferences sp = context.getSharedPreferences("user", context.MODE_PRIVATE);
		final String user_id     = sp.getString("user_id", "");
		final BookDetailBean.CommentsNumBean bean = data.get(i);
		ILFactory.getLoader().loadNet(holder.discussImg, bean.getAvatar(), null);
		holder.discussWriter.setText(bean.getNickname());
		holder.discussComment.setText(bean.getContent());
		holder.discussPosition.setText(bean.getUser_rank());
		holder.discussDate.setText(bean.getCreate_date());
		holder.upNum.setText(bean.getLike_num());
		holder.discussNum.setText(bean.getComment_num());
		// The star value is a score string and is halved for the StarView: 8 gives 4 stars, while
		// the raw 8 is shown with the score suffix. A non-numeric value throws during binding.
		holder.starBar.setStarMark(Float.parseFloat(bean.getStar())/2);
		holder.score.setText(bean.getStar()+"分");
		// Putting the literal first keeps a null is_like from throwing; any value other than 1
		// shows as unliked.
		if ("1".equals(bean.getIs_like())) {
			holder.upNum.setChecked(true);
		} else {
			holder.upNum.setChecked(false);
		}

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CommentDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("comment_id", bean.getComment_id()+"");
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});

		holder.upNum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A CheckBox toggles before its click listener runs, so isChecked here is already
				// the new state. For the user's own review, the toggle is undone.
				if(user_id.equals(bean.getUser_id())){
					Toast.makeText(context, "不能点赞自己的书评", Toast.LENGTH_SHORT).show();
					holder.upNum.setChecked(false);
				}else{
					if(holder.upNum.isChecked()){
						// The count is read from the box's current text, so that text must be an
						// integer. With 12 shown, liking gives 13 and sends 1, and unliking gives
						// 11 and sends 0, before the server replies.
						int a= Integer.parseInt(holder.upNum.getText().toString());
						holder.upNum.setText((a+1)+"");
						holder.upNum.setChecked(true);
						DiscussAdapter.this.likeComment(user_id, bean.getComment_id(), "1");
					}else{
						int a= Integer.parseInt(holder.upNum.getText().toString());
						holder.upNum.setText((a-1)+"");
						holder.upNum.setChecked(false);
						DiscussAdapter.this.likeComment(user_id, bean.getComment_id(), "0");
					}
				}
			}
		});
	}


	/**
	 * Errors land in an empty onError, so the count already changed on the row stays as it is; on
	 * success the server's message is shown as a toast.
	 */
	public void likeComment(String user_id, String comment_id, String isLike) {
		Api.getBookDiscussService().likeComment(user_id, comment_id, isLike)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<IsexistBean>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
					}

					@Override
					public void onNext(IsexistBean isExistBean) {
						Toast.makeText(context, isExistBean.getMsg(), Toast.LENGTH_SHORT).show();
					}
				});
	}


	@Override
	public int getLayoutId() {
		return R.layout.discuss_item;
	}

	@Override
	public ViewHolder newViewHolder(View view) {
		return new ViewHolder(view);

	}

}
