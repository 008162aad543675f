/*
 * Shows recommended books (TuiJianBean) as cover-and-name cells and reports taps to an
 * OnRItemClickListener as adapter positions. setData ignores null or empty lists, so the previous
 * data stays on screen. Until data is first set, the adapter reports zero items. The holder's
 * click handler reads the adapter's listener field, so setListener must be called before any cell
 * is tapped.
 */
package com.obranix.bluebook.adapter.tag;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obranix.bluebook.R;
import com.obranix.bluebook.adapter.OnRItemClickListener;
import com.obranix.bluebook.bean.SubBooksListBean;

import java.util.List;

public class SubBottomRecycleAdapter extends RecyclerView.Adapter<SubBottomRecycleAdapter.SubViewHolder> {

    private List<SubBooksListBean.TuiJianBean> mData;
    private LayoutInflater inflater;
    private OnRItemClickListener listener;
    private Context context;

    public SubBottomRecycleAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(OnRItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<SubBooksListBean.TuiJianBean> data) {
        // A null or empty list leaves both mData and the display unchanged, so this method cannot
        // clear the list.
        if (data == null || data.isEmpty())
            return;

        this.mData = data;
        notifyDataSetChanged();
    }

    public SubBooksListBean.TuiJianBean getItem(int position) {
        // With no data this throws NullPointerException rather than an index error; an
        // out-of-range position still fails inside List.get.
        if (mData == null || mData.isEmpty()) {
            throw new NullPointerException("data is null");
        }

        return mData.get(position);
    }

    @Override
    public SubViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.sub_bottom_item, parent, false);
        return new SubViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SubViewHolder holder, int position) {
        // mData is non-null here, because getItemCount returns 0 until setData stores a list.
        SubBooksListBean.TuiJianBean tuiJianBean = mData.get(position);

        Glide.with(context)
                .load(tuiJianBean.cover)
                .placeholder(R.mipmap.default_book)
                .error(R.mipmap.default_book)
                .into(holder.item_img);


        holder.item_text.setText(tuiJianBean.name);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * An inner, non-static class, so its click handler can reach the enclosing adapter's listener
     * field.
     */
    public class SubViewHolder extends RecyclerView.ViewHolder {
        public ImageView item_img;
        public TextView item_text;
        public View item_view;

        public SubViewHolder(View itemView) {
            super(itemView);

            this.item_img = itemView.findViewById(R.id.item_img);
            this.item_text = itemView.findViewById(R.id.item_text);
            this.item_view = itemView.findViewById(R.id.item_content);

            // Only the item_content child takes clicks, so taps on other parts of the row are not
            // reported.
            this.item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        if (listener == null) {
                            // A tap with no listener set throws instead of being ignored.
                            throw new NullPointerException("Listener is null");
                        }
                        // getAdapterPosition gives the item's current place; during a pending
                        // layout it can be NO_POSITION (-1), and that value is passed on
                        // unchanged.
                        listener.onItemClick(getAdapterPosition());
                }
            });
        }

    }
}
