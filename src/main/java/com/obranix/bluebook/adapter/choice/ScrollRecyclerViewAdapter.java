/*
 * Shows a strip of book covers and names from a ChocieListBean, using the recommend, hot or guess
 * list according to the type string given to the constructor. setList stores the bean and redraws.
 * getItemCount reads the chosen list's size into the size field, which binding and the tap handler
 * test before they read any list. A tap opens BookDetailActivity with the book_id and book_name at
 * the tapped position.
 */
package com.obranix.bluebook.adapter.choice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obranix.bluebook.R;
import com.obranix.bluebook.activity.detail.BookDetailActivity;
import com.obranix.bluebook.bean.choice.ChocieListBean;

/**
 * 精选-书籍列表适配器
 */

public class ScrollRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * Chooses the list: "0" for recommend, "1" for hot, "2" for guess.
     */
    private String mType;
    private ChocieListBean chocieListBean;
    /**
     * Set by getItemCount; a value of 0 makes binding and taps skip every list lookup.
     */
    private int size;
    private boolean type = false;

    public ScrollRecyclerViewAdapter(Context context, String str) {
        this.mContext = context;
        this.mType = str;
        layoutInflater = LayoutInflater.from(mContext);

    }

    /**
     * The bean has to be set before the RecyclerView calls getItemCount, which reads it directly.
     */
    public void setList(ChocieListBean chocieListBean) {
        this.chocieListBean = chocieListBean;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.book_cover, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // size holds the count from the latest getItemCount call for the current bean.
        if (size > 0) {
            if (mType.equals("0")) {
                // The instanceof check guards the cast, since the adapter is typed on the general
                // RecyclerView.ViewHolder.
                if (holder instanceof ViewHolder) {
                    Glide.with(mContext).load(chocieListBean.getRecommend().get(position).getCover()).placeholder(R.mipmap.default_book).error(R.mipmap.default_book).into(((ViewHolder) holder).img);
                    ((ViewHolder) holder).txt.setText(chocieListBean.getRecommend().get(position).getName());
                }
            } else if (mType.equals("1")) {

                if (holder instanceof ViewHolder) {
                    Glide.with(mContext).load(chocieListBean.getHot().get(position).getCover()).placeholder(R.mipmap.default_book).error(R.mipmap.default_book).into(((ViewHolder) holder).img);
                    ((ViewHolder) holder).txt.setText(chocieListBean.getHot().get(position).getName());
                }
            } else if (mType.equals("2")) {
                if (holder instanceof ViewHolder) {
                    Glide.with(mContext).load(chocieListBean.getGuess().get(position).getCover()).placeholder(R.mipmap.default_book).error(R.mipmap.default_book).into(((ViewHolder) holder).img);
                    ((ViewHolder) holder).txt.setText(chocieListBean.getGuess().get(position).getName());
                }
            }
        }

    }

    @Override
    public int getItemCount() {

        // Any type other than "0" or "1" counts the guess list, while binding and taps fill in
        // data only for "2".
        if (mType.equals("0")) {
            size = chocieListBean.getRecommend().size();
        } else if (mType.equals("1")) {
            size = chocieListBean.getHot().size();
        } else {
            size = chocieListBean.getGuess().size();
        }
        return size;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        TextView txt;

        /**
         * Listeners are attached once, when the holder is created, so they read the row index from
         * getLayoutPosition at tap time.
         */
        public ViewHolder(final View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.book_cover);
            txt = (TextView) itemView.findViewById(R.id.book_name);
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Sets the type flag and redraws; returning true consumes the press, so the
                    // tap listener does not fire for it.
                    type = true;
                    notifyDataSetChanged();
                    return true;
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BookDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // With size 0 the detail screen still opens, with an empty Bundle.
                    if (size > 0) {
                        if (mType.equals("0")) {
                            bundle.putString("book_id", chocieListBean.getRecommend().get(getLayoutPosition()).getBook_id());
                            bundle.putString("book_name", chocieListBean.getRecommend().get(getLayoutPosition()).getName());
                        } else if (mType.equals("1")) {
                            bundle.putString("book_id", chocieListBean.getHot().get(getLayoutPosition()).getBook_id());
                            bundle.putString("book_name", chocieListBean.getHot().get(getLayoutPosition()).getName());
                        } else if (mType.equals("2")) {
                            bundle.putString("book_id", chocieListBean.getGuess().get(getLayoutPosition()).getBook_id());
                            bundle.putString("book_name", chocieListBean.getGuess().get(getLayoutPosition()).getName());
                        }
                    }
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
