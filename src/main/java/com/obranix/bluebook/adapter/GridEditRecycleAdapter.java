/*
 * Shows a grid of recommended subscription categories that can be added and removed by category
 * id. One shared edit flag switches every cell's selected look and tag icon at once. The list is
 * supplied by setData or built up item by item through addItem. Each tap on a cell's text passes
 * its adapter position to the registered OnRItemClickListener. Adding an id that is already
 * present shows a toast instead of inserting it.
 */
package com.obranix.bluebook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obranix.bluebook.R;
import com.obranix.bluebook.bean.SubClassflyListBean;
import com.obranix.bluebook.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GridEditRecycleAdapter extends RecyclerView.Adapter<GridEditRecycleAdapter.GridViewHolder> {
    private Context mContext;
    private List<SubClassflyListBean.TuijianBean> mData;
    private LayoutInflater mInflater;
    //条目的点击接口
    private OnRItemClickListener clickListener;
    /**
     * This is one flag for the whole grid, not a per-item state. onBindViewHolder reads it, so
     * cells only change after the adapter is refreshed.
     */
    private boolean selected;

    public GridEditRecycleAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * A null listener is ignored and the earlier one is kept, so this method cannot clear the
     * listener.
     */
    public void setListener(OnRItemClickListener l) {
        if (l != null) {
            this.clickListener = l;
        }
    }

    /**
     * A null or empty list is ignored and the old data stays on screen. The caller's list is kept
     * by reference, so addItem and removeItem change that same list.
     */
    public void setData(List<SubClassflyListBean.TuijianBean> list) {
        if (list != null && !list.isEmpty()) {
            this.mData = list;
            notifyDataSetChanged();
        }
    }

    public List<SubClassflyListBean.TuijianBean> getData() {
        return mData;
    }

    /**
     * 推荐订阅分类的添加
     * @param tuijianBean 添加的实体d
     */
    public void addItem(SubClassflyListBean.TuijianBean tuijianBean) {
        // The list is created here if needed, so items can be added before setData is ever called.
        if (mData == null) mData = new ArrayList<>();
        boolean isAdd = false;
        // The whole list is scanned and compared by category_id with TextUtils.equals, which
        // counts two null ids as equal. For example, with ids "3" and "7", adding "7" shows the
        // toast, while adding "9" appends it at index 2 and notifies an insertion at 2.
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.equals(tuijianBean.category_id, mData.get(i).category_id)) {
                isAdd = true;
            }
        }
        if (isAdd) {
            ToastUtils.showToast("已经添加过，请勿重复添加");
        } else {
            mData.add(tuijianBean);
            notifyItemInserted(mData.size() - 1);
        }
    }

    public List<SubClassflyListBean.TuijianBean> getmData() {
        return mData;
    }

    /**
     * 推荐订阅分类的删除
     * @param tuijianBean 删除的是实体
     */
    public void removeItem(SubClassflyListBean.TuijianBean tuijianBean) {
        if (mData != null) {
            int position = -1;
            // Items are matched by category_id, not by object identity. The loop does not stop at
            // the first match, so when ids repeat, the last matching index is removed.
            for (int i = 0; i < mData.size(); i++) {
                if (TextUtils.equals(tuijianBean.category_id, mData.get(i).category_id)) {
                    position = i;
                }
            }
            // A position of -1 means no entry had that id, so nothing is removed.
            if (position != -1) removeItem(position);
        }
    }

    /**
     * 根据索引删除推荐订阅的条目
     * @param position 下标
     */
    public void removeItem(int position) {
        // The position must be a valid index into mData. The range change asks the cells from this
        // position onward to rebind, so the positions they report stay in line with the list.
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
        mData.remove(position);
    }

    /**
     * 得到某个条目的数据
     * @param position 条目
     * @return 返回某个条目
     */
    public SubClassflyListBean.TuijianBean getItem(int position){
        // Returns null only when there is no data. On a non-empty list, an out-of-range position
        // still throws.
        if (mData != null && !mData.isEmpty()) {
            return mData.get(position);
        } else {
           return null;
        }
    }

    /**
     * Nothing is notified here, so the caller must refresh the adapter for visible cells to pick
     * up the change.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.grid_item, viewGroup, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        SubClassflyListBean.TuijianBean bean = mData.get(position);
        // Every cell shows the same selected state and tag-icon visibility, taken from the shared
        // flag.
        holder.item_text.setText(bean.category_name);
        holder.item_text.setSelected(selected);
        if (selected) {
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
            // Only taps on the text view are reported. The position is passed on unchecked, so it
            // can be RecyclerView.NO_POSITION while the layout is changing.
            item_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
}
