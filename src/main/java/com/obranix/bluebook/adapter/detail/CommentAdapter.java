/*
 * Lists comments from the base SimpleRecAdapter's data list, filling each row with the author's
 * avatar, nickname, creation date and text. Rows are inflated from the book_all_comment layout
 * returned by getLayoutId, and newViewHolder wraps each inflated row so its views are looked up
 * once rather than on every bind.
 */
package com.obranix.bluebook.adapter.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.obranix.bluebook.R;
import com.obranix.bluebook.bean.rank.BookCommentBean;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Uses the same book_all_comment row layout as BookCommentAdapter but binds less of it.
 */
public class CommentAdapter extends SimpleRecAdapter<BookCommentBean.DataBean, CommentAdapter.ViewHolder> {

    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.book_all_comment;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // The position view keeps what the layout gives it.
        ILFactory.getLoader().loadNet(holder.discussImg, data.get(i).getAvatar(), null);
        holder.discussWriter.setText(data.get(i).getNickname());
        // The creation date is shown in full, whereas BookCommentAdapter cuts it to its first ten
        // characters.
        holder.timeDate.setText(data.get(i).getCreate_date());
        holder.discussComment.setText(data.get(i).getContent());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView discussImg;
        TextView discussPosition;
        TextView discussWriter;
        TextView timeDate;
        TextView discussComment;
        LinearLayout layout2;


        ViewHolder(View view) {
            super(view);
            discussImg = (CircleImageView) view.findViewById(R.id.discuss_img);
            discussPosition = (TextView) view.findViewById(R.id.discuss_position);
            discussWriter = (TextView) view.findViewById(R.id.discuss_writer);
            timeDate = (TextView) view.findViewById(R.id.time_date);
            discussComment = (TextView) view.findViewById(R.id.discuss_comment);
            layout2 = (LinearLayout) view.findViewById(R.id.layout2);

        }
    }
}
