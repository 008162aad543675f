/*
 * Shows search keywords in a RecyclerView, one platform simple_list_item_1 row each, and reports
 * the keyword of a tapped row to the listener given to setOnHistoryClickListener. setItems
 * replaces the whole list and redraws every row. getItems returns the very list the adapter reads,
 * so changes made through it are not redrawn until the adapter is notified.
 */
package com.mitaro.greenroad.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The words searched before, a row each; a tap on one tells the listener. */
public class HistorySearchAdapter extends RecyclerView.Adapter<HistorySearchAdapter.Holder> {
    private final Context context;
    /**
     * Starts empty so getItemCount works before setItems. A null passed to setItems would fail in
     * getItemCount's size call.
     */
    private List<String> items = new ArrayList<>();
    private OnHistoryClickListener onHistoryClickListener;

    public HistorySearchAdapter(Context context) {
        this.context = context;
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnHistoryClickListener(OnHistoryClickListener onHistoryClickListener) {
        this.onHistoryClickListener = onHistoryClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The keyword is final so the click listener below keeps the keyword bound to this row
        // when it was bound.
        final String keyword = items.get(position);
        holder.text.setText(keyword);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and taps made before one is set are ignored.
                if (onHistoryClickListener != null) {
                    onHistoryClickListener.onClick(keyword);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View itemView) {
            super(itemView);
            // The single TextView of simple_list_item_1 has the id text1.
            text = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }

    public interface OnHistoryClickListener {
        void onClick(String keyword);
    }
}
