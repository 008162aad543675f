/*
 * Lists feedback entries in a RecyclerView, each showing a time and a content text. Taps report
 * the adapter position to an OnItemClickListener. In mode 1, a long press asks for confirmation
 * and then sends a GET request to delete the entry by id. The row is removed locally only when the
 * JSON reply has code 100. The reply's message is toasted whenever the reply parses.
 */
package com.mitaro.greenroad.adapter.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.bean.FeedBackBean;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.StringResponseListener;
import com.mitaro.greenroad.util.ToastUtil;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<FeedBackBean> data;
    private OnItemClickListener listener;
    /**
     * Only the value 1 enables long-press deletion. It is read as each holder is built.
     */
    private int mode;//普通模式0 删除模式1

    public FeedBackAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FeedBackHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Null is ignored, keeping any listener set earlier.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * Null is ignored. The list is kept by reference, so a successful delete also removes the
     * entry from the caller's list.
     */
    public void setData(List<FeedBackBean> data) {
        if (data != null) {
            this.data = data;
            notifyDataSetChanged();
        }
    }

    /**
     * Throws before any data is set; an out-of-range position fails inside List.get.
     */
    public FeedBackBean getItem(int position) {
        if (data == null) {
            throw new NullPointerException("data is null");
        }
        return data.get(position);
    }

    public FeedBackHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.feed_back_item, parent, false);
        return new FeedBackHolder(view);
    }

    public void bindHolder(FeedBackHolder holder, int position) {
        holder.timeView.setText(data.get(position).time);
        holder.contentView.setText(data.get(position).content);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    class FeedBackHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView contentView;
        public View contentContainer;

        public FeedBackHolder(View view) {
            super(view);

            timeView = (TextView) view.findViewById(R.id.item_time);
            contentView = (TextView) view.findViewById(R.id.item_text);
            contentContainer = view.findViewById(R.id.item_content);

            // The position is read at click time so it follows earlier inserts and removals. It is
            // passed on as is, including -1 for a row being removed.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(getAdapterPosition());
                    }
                }
            });

            if (mode == 1) {
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Returning true consumes the long press, so no click is delivered after
                        // it.
                        confirmDelete(getAdapterPosition());
                        return true;
                    }
                });
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    //确认是否删除
    private void confirmDelete(final int position) {
        // Only the positive button acts; the negative one just lets the dialog close.
        new AlertDialog.Builder(context)
                .setTitle("")
                .setMessage("确定要删除？")
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteItem(position);
                    }
                })
                .setNegativeButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .show();

    }

    /**
     * The position captured when the dialog opened is used again when the reply arrives. The
     * entry's id is sent as the guestbookId query parameter. A reply that is not valid JSON is
     * only printed, with no toast and no removal.
     */
    private void deleteItem(final int position) {
        //请求数据
        RequestFactory.newGet(context, UrlConstants.guestbookDeleteUrl + "?guestbookId=" + data.get(position).id)
                .showLoading(true).execute(new StringResponseListener() {
            @Override
            public void onResponse(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.get());
                    if (object.optInt("code") == 100) {
                        //提交成功
                        //列表项删除
                        data.remove(position);
                        // After the removal notice, a full rebind refreshes every row.
                        notifyItemRemoved(position);
                        notifyDataSetChanged();
                    }
                    ToastUtil.showToast(context, object.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
