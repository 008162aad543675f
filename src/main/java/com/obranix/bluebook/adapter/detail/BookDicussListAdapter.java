/*
 * Shows a book's reviews with avatar, author, rank, date, like and reply counts and a star rating,
 * and lets the current user like or unlike other people's reviews. Tapping a row opens
 * CommentDetailActivity with that review's id. A like tap updates the CheckBox, its count text and
 * the row's bean at once, then sends the change through likeComment, which shows the server's
 * message in a toast. The current user id is read from the "user" preferences on each bind.
 */
package com.obranix.bluebook.adapter.detail;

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
import com.obranix.bluebook.bean.bookinfo.BookAllDiscussBean;
import com.obranix.bluebook.bean.login.IsexistBean;
import com.obranix.bluebook.net.Api;
import com.obranix.bluebook.view.StarView;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookDicussListAdapter extends SimpleRecAdapter<BookAllDiscussBean.CommentsBean, BookDicussListAdapter.ViewHolder> {


    public BookDicussListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.discuss_item;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        // Read on every bind, so a change of stored user shows once rows rebind; with no stored id
        // the value is the empty string.
        SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        final String user_id = preferences.getString("user_id", "");

        final BookAllDiscussBean.CommentsBean bean = data.get(i);
        ILFactory.getLoader().loadNet(holder.discussImg, bean.getAvatar(), null);
        holder.discussWriter.setText(bean.getNickname());
        holder.discussComment.setText(bean.getContent());
        holder.discussPosition.setText(bean.getUser_rank());
        holder.discussDate.setText(bean.getCreate_date());
        holder.upNum.setText(bean.getLike_num());
        holder.discussNum.setText(bean.getComment_num());
        // The bar uses half the star scale: a star string of "8" gives a mark of 4.0, while the
        // score text shows the raw "8" with a suffix; a non-numeric star string makes parseFloat
        // throw.
        holder.starBar.setStarMark(Float.parseFloat(bean.getStar())/2);
        holder.score.setText(bean.getStar()+"分");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, CommentDetailActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("comment_id",bean.getComment_id());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        // The checked state is set in both branches because rows are recycled, and a reused
        // CheckBox would otherwise keep another review's state.
        if ("1".equals(bean.getIs_like())) {
            holder.upNum.setChecked(true);
        } else {
            holder.upNum.setChecked(false);
        }

        holder.upNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox has already toggled itself when its click listener runs, so
                // isChecked() below is the new state; on the user's own review that toggle is
                // undone by unchecking.
                if (user_id.equals(bean.getUser_id())) {
                    Toast.makeText(context, "不能点赞自己的书评", Toast.LENGTH_SHORT).show();
                    holder.upNum.setChecked(false);
                } else {
                    if (holder.upNum.isChecked()){
                        // The new count comes from the displayed text, not the bean: a shown "5"
                        // becomes 6 on like and 4 on unlike.
                        int like_Num = Integer.parseInt(holder.upNum.getText().toString()) + 1;
                        holder.upNum.setText("" + like_Num);
                        holder.upNum.setChecked(true);
                        likeComment(user_id, bean.getComment_id(), "1");
                        // The bean is updated too, so a later rebind of this position shows the
                        // same count and checked state rather than the values first loaded.
                        bean.setLike_num("" + like_Num);
                        bean.setIs_like("1");
                    } else {
                        int like_Num = Integer.parseInt(holder.upNum.getText().toString()) - 1;
                        holder.upNum.setText("" + like_Num);
                        holder.upNum.setChecked(false);
                        likeComment(user_id, bean.getComment_id(), "0");
                        bean.setLike_num("" + like_Num);
                        bean.setIs_like("0");
                    }
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        StarView starBar;
        TextView score;
        CircleImageView discussImg;
        TextView discussWriter;
        TextView discussPosition;
        TextView discussComment;
        TextView discussDate;
        CheckBox upNum;
        TextView discussNum;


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

    /**
     * Runs the request on the io scheduler and delivers the result on the main thread, where the
     * toast must be shown. Completion and errors produce nothing, so a failed request leaves the
     * local count and bean as already changed.
     */
    public void likeComment(String user_id, String comment_id, String is_like) {
        Api.getBookDiscussService().likeComment(user_id, comment_id, is_like)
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
                    public void onNext(IsexistBean isexistBean) {
                        Toast.makeText(context, isexistBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
