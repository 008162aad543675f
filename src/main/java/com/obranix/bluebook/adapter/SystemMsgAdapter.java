/*
 * Lists system messages by title, using the data list and context held by SimpleRecAdapter.
 * Tapping a row opens SystemMsgDetailActivity with that message put into the Bundle under the key
 * "msg".
 */
package com.obranix.bluebook.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.obranix.bluebook.R;
import com.obranix.bluebook.activity.login.SystemMsgDetailActivity;
import com.obranix.bluebook.bean.login.SystemMsgBean;

import java.io.Serializable;

public class SystemMsgAdapter extends SimpleRecAdapter<SystemMsgBean.DataBean, SystemMsgAdapter.ViewHolder> {


    public SystemMsgAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.system_msg_item;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // data and context are fields supplied by SimpleRecAdapter.
        holder.systemTitle.setText(data.get(position).getTitle());

        // The listener is replaced on every bind and captures the position at bind time. If the
        // data shifts without a rebind, a tap opens the entry at the old index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SystemMsgDetailActivity.class);
                Bundle bundle = new Bundle();
                // The cast requires the message bean to be Serializable, otherwise the tap throws
                // ClassCastException.
                bundle.putSerializable("msg", (Serializable) data.get(position));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView systemTitle;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            systemTitle = (TextView) view.findViewById(R.id.system_title);
        }
    }
}
