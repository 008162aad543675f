/*
 * Shows a fixed-size grid of book entries, each row a title and a cover image taken from one of
 * two lists in a ClassifyHomeBean. The constructor's type string decides which list every row
 * reads. setData supplies the bean and triggers a full rebind. onBindViewHolder then indexes the
 * chosen list by row position, and ILFactory's loader fetches each cover from the network.
 */
package com.obranix.bluebook.adapter.classify;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.obranix.bluebook.R;
import com.obranix.bluebook.bean.classify.ClassifyHomeBean;

public class ClassifyHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ClassifyHomeBean classifyHomeBean;
    private LayoutInflater layoutInflater;
    /**
     * Chooses the list for every row: "1" reads getMale(), and any other value reads getFemale().
     */
    private String mType;

    public ClassifyHomeAdapter(Context context,String type) {
        this.mContext = context;
        this.mType=type;
        layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Must be called before any row is bound, since onBindViewHolder reads the bean directly.
     */
    public void setData(ClassifyHomeBean classifyHomeBean) {
        this.classifyHomeBean = classifyHomeBean;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.book_cover, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            if (mType.equals("1")) {
                ((ViewHolder) holder).name.setText(classifyHomeBean.getMale().get(position).getName());
                ILFactory.getLoader().loadNet(((ViewHolder) holder).img, classifyHomeBean.getMale().get(position).getCover(), null);
            }else {
                ((ViewHolder) holder).name.setText(classifyHomeBean.getFemale().get(position).getName());
                ILFactory.getLoader().loadNet(((ViewHolder) holder).img, classifyHomeBean.getFemale().get(position).getCover(), null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed at nine whatever the bean holds, so binding reads positions 0 through
        // 8 and the selected list needs at least nine entries.
        return 9;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.book_cover);
            name = (TextView) itemView.findViewById(R.id.book_name);
        }
    }
}
