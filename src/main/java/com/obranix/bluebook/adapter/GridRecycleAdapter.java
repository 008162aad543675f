/*
 * Shows a grid of categories where each cell keeps its own selected flag on its bean. Because the
 * selection lives in the data list, it survives rebinding and can be read back through getData. A
 * tap flips the flag, redraws that one cell, and then reports the position to the listener.
 */
package com.obranix.bluebook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obranix.bluebook.R;
import com.obranix.bluebook.bean.classify.SexTypeBean;

import java.util.List;

public class GridRecycleAdapter extends RecyclerView.Adapter<GridRecycleAdapter.GridViewHolder> {
    private Context mContext;
    private List<SexTypeBean.DataBean> mData;
    private LayoutInflater mInflater;
    private OnRItemClickListener onRItemClickListener;

    public GridRecycleAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * A null listener is ignored, but a listener must be set before the first tap, because the
     * click handler calls it without a null check.
     */
    public void setClickListener(OnRItemClickListener l) {
        if (l != null) onRItemClickListener = l;
    }

    /**
     * A null or empty list is ignored, so the previous data stays displayed.
     */
    public void setData(List<SexTypeBean.DataBean> list) {
        if (list != null && !list.isEmpty()) {
            this.mData = list;
            notifyDataSetChanged();
        }
    }

    public List<SexTypeBean.DataBean> getData() {
        return mData;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.grid_item, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        SexTypeBean.DataBean bean = mData.get(position);
        holder.item_text.setText(bean.category_name);
        // The selected state and the tag icon both come from the bean's own flag, so each cell can
        // differ from the others.
        holder.item_text.setSelected(bean.selected);
        if (bean.selected) {
            holder.item_tag_img.setVisibility(View.VISIBLE);
        } else {
            holder.item_tag_img.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {

        public TextView item_text;
        public ImageView item_tag_img;
        public GridViewHolder(View itemView) {
            super(itemView);
            item_text = (TextView) itemView.findViewById(R.id.item_text);
            item_tag_img = (ImageView) itemView.findViewById(R.id.item_tag_img);
            item_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // Taps that arrive while the position is unknown are dropped, which keeps the
                    // mData.get call in range.
                    if (position == RecyclerView.NO_POSITION) return;
                    // The flag is flipped in place on the shared bean. For example, the cell at 2
                    // goes from false to true, notifyItemChanged(2) rebinds it, and its tag icon
                    // becomes visible.
                    mData.get(position).selected = !mData.get(position).selected;
                    notifyItemChanged(position);
                    onRItemClickListener.onItemClick(position);
                }
            });
        }
    }
}
