/*
 * Lists books with cover, title, an author|category line, a star rating and a score line, using
 * the sub_item layout. A tap on an item's item_view reports its position to the listener. A null
 * or empty list passed to setData is ignored, so the last non-empty data stays on screen.
 */
package com.obranix.bluebook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obranix.bluebook.R;
import com.obranix.bluebook.bean.SubBooksListBean;
import com.obranix.bluebook.view.StarView;

import java.util.List;

public class SubRecycleAdapter extends RecyclerView.Adapter<SubRecycleAdapter.SubViewHolder> {
    private Context context;
    private List<SubBooksListBean.DataBean> mData;
    private OnRItemClickListener listener;
    private LayoutInflater inflater;

    public SubRecycleAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setListener(OnRItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Both null and empty lists are ignored, so this method cannot clear the list.
     */
    public void setData(List<SubBooksListBean.DataBean> list) {
        if (list != null && !list.isEmpty()) {
            this.mData = list;
            notifyDataSetChanged();
        }
    }

    /**
     * When there is no data this throws instead of returning null. An out-of-range index on a
     * non-empty list throws from the list itself.
     */
    public SubBooksListBean.DataBean getItem(int position) {
        if (mData == null || mData.isEmpty()) throw new NullPointerException("data is null");
        return mData.get(position);
    }

    @Override
    public SubViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.sub_item, parent, false);
        return new SubViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubViewHolder holder, int position) {
        SubBooksListBean.DataBean bean = mData.get(position);
        holder.item_title.setText(bean.name);
        holder.tiem_stag.setText(bean.author + "|" + bean.category);
        holder.item_description.setText(bean.name);
        // The star value is halved for the StarView, so a score of 9 shows as 4.5 marks.
        holder.item_starBar.setStarMark(Float.valueOf(bean.star) / 2);
        // For example, star 9 and fav_num 35 produce "9分(35人评分)".
        holder.item_reply.setText(bean.star + "分("+bean.fav_num+"人评分)");
        // The default_book image covers both the loading state and a failed load.
        Glide.with(context).load(bean.cover)
         .placeholder(R.mipmap.default_book)
                .error(R.mipmap.default_book)
         .into(holder.item_img);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }


    public class SubViewHolder extends RecyclerView.ViewHolder {

        public StarView item_starBar;
        public TextView item_title;
        public TextView tiem_stag;
        public TextView item_reply;
        public TextView item_description;
        public ImageView item_img;
        public View item_view;
        public SubViewHolder(View itemView) {
            super(itemView);
            item_img = (ImageView) itemView.findViewById(R.id.item_img);
            item_starBar = (StarView) itemView.findViewById(R.id.item_starBar);
            item_title = (TextView) itemView.findViewById(R.id.item_title);
            tiem_stag = (TextView) itemView.findViewById(R.id.tiem_stag);
            item_reply = (TextView) itemView.findViewById(R.id.item_reply);
            item_description = (TextView) itemView.findViewById(R.id.item_description);
            item_view = itemView.findViewById(R.id.item_view);
            item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap throws when no listener is set, so setListener must be called before
                    // the list can be tapped.
                    if (listener == null) throw new NullPointerException("Listener is null");
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }
    }
}
