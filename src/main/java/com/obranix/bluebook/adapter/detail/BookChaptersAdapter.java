/*
 * Lists a book's chapter titles and opens ReadActivity at the tapped chapter. The book and its
 * table of contents are given once to the constructor and passed unchanged into every launch. The
 * chapter rows come from the base SimpleRecAdapter's data list, inflated from chapter_item.
 */
package com.obranix.bluebook.adapter.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.obranix.bluebook.R;
import com.obranix.bluebook.activity.ReadActivity;
import com.obranix.bluebook.bean.read.BookMixAToc;
import com.obranix.bluebook.bean.read.Recommend;

public class BookChaptersAdapter extends SimpleRecAdapter<BookMixAToc.ChaptersBean,BookChaptersAdapter.ViewHolder>{

    /**
     * When this is null, rows still show their titles but tapping them does nothing.
     */
    private Recommend.RecommendBooks recommendBooks;

    private BookMixAToc bookMixAToc;

    public BookChaptersAdapter(Context context,Recommend.RecommendBooks recommendBooks , BookMixAToc bookMixAToc) {
        super(context);
        this.recommendBooks=recommendBooks;
        this.bookMixAToc=bookMixAToc;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.chapter_item;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int i) {
        holder.chapterName.setText(data.get(i).getTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recommendBooks!=null){
                    Intent intent = new Intent(context, ReadActivity.class);
                    Bundle bundle = new Bundle();
                    // Both objects go in as Serializable extras under the keys the reader looks
                    // up, with the launch source recorded as "chapter" and isFromSD as false.
                    bundle.putSerializable("recommendBooks",recommendBooks);
                    bundle.putSerializable("bookMixAToc",bookMixAToc);
                    bundle.putString("from", "chapter");
                    bundle.putBoolean("isFromSD",false);
                    // "num" is the 0-based chapter index, as the reader reads it.
                    bundle.putInt("num", i);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView chapterName;

        ViewHolder(View view) {
            super(view);
            chapterName = (TextView) view.findViewById(R.id.chapter_name);

        }
    }
}
