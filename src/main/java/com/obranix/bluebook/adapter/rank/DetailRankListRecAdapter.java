/*
 * Fills book ranking rows from RankTypeListBean.DataBean items kept in the inherited data list.
 * Each bind writes the title, cover, author and category, score text, a star bar and a one-line
 * description. It also makes the row open BookDetailActivity with that book's id and name. The
 * base adapter supplies data and context, and it builds rows through getLayoutId and
 * newViewHolder.
 */
package com.obranix.bluebook.adapter.rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.bumptech.glide.Glide;
import com.obranix.bluebook.R;
import com.obranix.bluebook.activity.detail.BookDetailActivity;
import com.obranix.bluebook.bean.rank.RankTypeListBean;
import com.obranix.bluebook.view.StarView;

/**
 * 详细榜单排行榜 适配器
 */

public class DetailRankListRecAdapter extends SimpleRecAdapter<RankTypeListBean.DataBean, DetailRankListRecAdapter.ViewHolder> {

    public DetailRankListRecAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.book_rank_item;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // bean is final so the click listener created below keeps the item bound at this moment,
        // not whatever the holder shows later.
        final RankTypeListBean.DataBean bean = data.get(position);

        holder.bookName.setText(bean.getName());
        // Glide shows default_book while the cover loads and keeps it if the load fails.
        Glide.with(context)
                .load(bean.getCover())
                .placeholder(R.mipmap.default_book)
                .error(R.mipmap.default_book)
                .into(holder.cover);

        holder.type.setText(bean.getAuthor() + "/" + bean.getCategory());
        // The raw star string and the comment count are joined, so "8.6" and 120 give
        // "8.6分(120人评)".
        holder.score.setText(bean.getStar() + "分(" + bean.getComment_num() + "人评)");
        // The score is halved for the star bar, so "8.6" gives 4.3 marks. A non-numeric or null
        // star string shows no marks.
        String starText = bean.getStar();
        float star = 0f;
        if (starText != null) {
            try {
                star = Float.parseFloat(starText);
            } catch (NumberFormatException e) {
                star = 0f;
            }
        }
        holder.starBar.setStarMark(star / 2);
        // Line breaks are stripped so the description reads as one run of text; getDescription
        // must return non-null, since replace is called on it directly.
        holder.introduction.setText(bean.getDescription().replace("\n", ""));

        // A new listener is set on every bind and replaces the one left by the holder's previous
        // item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BookDetailActivity.class);
                Bundle bd = new Bundle();
                // The book id and name travel as Bundle extras keyed "book_id" and "book_name".
                bd.putString("book_id", bean.getBook_id());
                bd.putString("book_name", bean.getName());
                intent.putExtras(bd);
                context.startActivity(intent);
            }
        });
    }


    /**
     * Looks up the row's child views once so binding does not repeat findViewById; the
     * author/category text goes into the view whose id is showCheckBox.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView cover;
        TextView bookName;
        TextView type;
        StarView starBar;
        TextView score;
        TextView introduction;

        ViewHolder(View view) {
            super(view);

            cover = view.findViewById(R.id.cover);
            bookName = view.findViewById(R.id.book_name);
            type = view.findViewById(R.id.showCheckBox);
            starBar =  view.findViewById(R.id.starBar);
            score = view.findViewById(R.id.score);
            introduction = view.findViewById(R.id.introduction);
        }
    }
}
