/*
 * Binds a list of book comments to rows showing avatar, shortened date, text, nickname and user
 * rank. setList swaps in a new list and rebinds every row. Until then the adapter holds an empty
 * list and shows no rows.
 */
package com.obranix.bluebook.adapter.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.obranix.bluebook.R;
import com.obranix.bluebook.bean.rank.BookCommentBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class BookCommentAdapter extends RecyclerView.Adapter<BookCommentAdapter.MyViewHolder>{

    private Context context;
    private List<BookCommentBean.DataBean> list;
    /**
     * Scratch value overwritten on every bind; it carries nothing from one row to the next.
     */
    private String date;

    public BookCommentAdapter(Context context){
        this.context=context;
        list=new ArrayList<>();
    }

    /**
     * The given list reference is stored as is, so later changes to that list only appear after
     * another notify call.
     */
    public void setList(List<BookCommentBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.book_all_comment,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ILFactory.getLoader().loadNet(holder.discussImg,list.get(position).getAvatar(),null);
        date = list.get(position).getCreate_date();
        // Keeps only the first ten characters of the creation date; a string shorter than ten
        // characters makes substring throw StringIndexOutOfBoundsException.
        date = date.substring(0,10);
        holder.time.setText(date);
        holder.discussComment.setText(list.get(position).getContent());
        holder.discussWriter.setText(list.get(position).getNickname());
        // The label is the 1-based position plus a suffix, so position 0 shows "1楼"; the view is
        // hidden on the next line, so the text is never seen.
        holder.discussPosition.setText(position+1+"楼");
        holder.discussPosition.setVisibility(View.GONE);
        // The user rank string is shown in the writer_size view.
        holder.discussSize.setText(list.get(position).getUser_rank());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{
        private CircleImageView discussImg;
        private TextView discussPosition;
        private TextView discussWriter;
        private TextView time;
        private TextView discussComment;
        private TextView discussSize;

        public MyViewHolder(View itemView){
            super(itemView);

            discussSize=(TextView)itemView.findViewById(R.id.writer_size);
            discussImg=(CircleImageView)itemView.findViewById(R.id.discuss_img);
            discussPosition=(TextView)itemView.findViewById(R.id.discuss_position);
            discussWriter=(TextView)itemView.findViewById(R.id.discuss_writer);
            time=(TextView)itemView.findViewById(R.id.time_date);
            discussComment=(TextView)itemView.findViewById(R.id.discuss_comment);
        }
    }
}
