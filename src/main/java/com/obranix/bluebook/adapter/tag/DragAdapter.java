/*
 * Shows tag strings that can be reordered by dragging and removed by swiping through the
 * ItemTouchHelperAdapter callbacks. Both change mList in place and notify the RecyclerView. A tap
 * posts a CategoryChooseEvent carrying the tapped position and the value given to setSex, then
 * starts MainActivity. Until setSex is called, that event carries a null sex.
 */
package com.obranix.bluebook.adapter.tag;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.obranix.bluebook.MainActivity;
import com.obranix.bluebook.R;
import com.obranix.bluebook.adapter.ItemTouchHelperAdapter;
import com.obranix.bluebook.event.CategoryChooseEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>可拖拽排序的适配器</p>
 */
public class DragAdapter extends RecyclerView.Adapter<DragAdapter.DragViewHolder>  implements ItemTouchHelperAdapter {

    public static boolean xshow = false;
    private Context context;
    /**
     * Assigned straight from the constructor argument, so moves and removals here also change the
     * caller's list.
     */
    public List<String> mList;
    private List<String> tags = new ArrayList<>();
    private LayoutInflater inflater;
    private String sex;

    public DragAdapter(Context context, List<String> mList){
        this.context = context;
        this.mList = mList;
        this.inflater = LayoutInflater.from(context);
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    @Override
    public DragViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the tag_item root are not applied when
        // inflating.
        View view = inflater.inflate(R.layout.tag_item, null);
        return new DragViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DragViewHolder holder, final int position) {
        holder.tagItemTxt.setText(mList.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than taken from the bound position,
                // because drags shift items without rebinding them. NO_POSITION means the holder
                // is being removed or a layout is pending, so the tap is dropped.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                BusProvider.getBus().post(new CategoryChooseEvent(currentPosition, sex));
                context.startActivity(new Intent(context, MainActivity.class));
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Moving one step at a time keeps the items in between in order: from 1 to 3 swaps (1,2)
        // then (2,3), which leaves the dragged item at 3 and shifts the other two up by one.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mList, i, i + 1);
                notifyItemMoved(i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mList, i, i - 1);
                notifyItemMoved(i, i - 1);
            }
        }
        return true;
    }


    @Override
    public void onItemDismiss(int position) {
        // The item leaves the backing list first, so getItemCount is already smaller when the
        // removal is announced.
        mList.remove(position);
        notifyItemRemoved(position);
    }


    public static class DragViewHolder extends RecyclerView.ViewHolder {

        TextView tagItemTxt;

        public DragViewHolder(View itemView) {
            super(itemView);
            tagItemTxt = (TextView)itemView.findViewById(R.id.tv_tag);

        }
    }

}
