/*
 * Shows a mixed list of day rows and track rows in a RecyclerView. Each item's type field picks
 * the layout (0 for the head layout, any other value for the content layout), while
 * onBindViewHolder picks the binding by the item's class. A content row shows its start and end
 * times through DateUtils.DATE_TIME_FORMAT, plus a line of mileage, time taken and average speed.
 * A tap on any row passes the row's current adapter position to the OnRItemClickListener, and the
 * caller can read that item with getItem.
 */
package com.mitaro.greenroad.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.bean.MovementBeanContent;
import com.mitaro.greenroad.bean.MovementBeanHead;
import com.mitaro.greenroad.bean.MoventBaseBean;
import com.mitaro.greenroad.util.DateUtils;
import com.obranix.bluebook.adapter.OnRItemClickListener;

import java.util.ArrayList;
import java.util.List;

/** The footprint list: a day row (type 0) over each of that day's tracks (type 1). */
public class MovementAdapter extends RecyclerView.Adapter<MovementAdapter.Holder> {
    private final LayoutInflater inflater;
    private List<MoventBaseBean> items = new ArrayList<>();
    private OnRItemClickListener listener;

    public MovementAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<MoventBaseBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public MoventBaseBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The type must agree with the class: type 0 only for a MovementBeanHead, whose layout
        // root is a TextView. Any other value is for a MovementBeanContent, whose layout holds the
        // two text views bound below.
        return items.get(position).type;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(viewType == 0 ? R.layout.item_movement_head : R.layout.item_movement_content, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        MoventBaseBean bean = items.get(position);
        // The head layout's root view is itself the TextView, so the cast is made on itemView
        // rather than on a child.
        if (bean instanceof MovementBeanHead) {
            ((TextView) holder.itemView).setText(((MovementBeanHead) bean).name);
        } else {
            // For example, a track of 12.5 km shows the line 里程：12.5公里 followed by its time taken
            // and average speed, as stored on the bean.
            MovementBeanContent content = (MovementBeanContent) bean;
            ((TextView) holder.itemView.findViewById(R.id.tv_movement_time)).setText(
                    DateUtils.DATE_TIME_FORMAT.format(content.startTime) + " - " + DateUtils.DATE_TIME_FORMAT.format(content.endTime));
            ((TextView) holder.itemView.findViewById(R.id.tv_movement_data)).setText(
                    "里程：" + content.mileage + "公里  耗时：" + content.timeConsuming + "  平均时速：" + content.average + "km/h");
        }
        // A new listener replaces the old one on every bind, so a recycled row never keeps the
        // listener of its earlier item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time rather than taken from the bind, so a row
                    // that has moved since binding reports where it is now.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
