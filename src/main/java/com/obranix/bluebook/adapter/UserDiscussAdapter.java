/*
 * Shows a user's book reviews in a RecyclerView, one row per MyBookdiscussBean.DataBean in the
 * inherited data list. Each bound row fills in the review time, title, cover, book name, author
 * and category, a star bar and a score line. A tap opens CommentDetailActivity for that review. A
 * long press asks for confirmation, then calls deleteComment, which sends a GET request built from
 * user_id and the comment_id. When the reply reports success, it removes the matching review from
 * data and redraws the list.
 */
package com.obranix.bluebook.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.obranix.bluebook.net.Api;
import com.obranix.bluebook.R;
import com.obranix.bluebook.activity.rank.CommentDetailActivity;
import com.obranix.bluebook.bean.login.MyBookdiscussBean;
import com.obranix.bluebook.utils.TimeUtils;
import com.obranix.bluebook.view.StarView;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDiscussAdapter extends SimpleRecAdapter<MyBookdiscussBean.DataBean, UserDiscussAdapter.ViewHolder> {
    /**
     * Read only when building the delete request; with the one-argument constructor it stays null.
     */
    private String user_id;
    public UserDiscussAdapter(Context context) {
        super(context);
    }
    public UserDiscussAdapter(Context context,String user_id){
        super(context);this.user_id=user_id;
    }

    @Override
    public UserDiscussAdapter.ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_discuss_item;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The raw create date is formatted through TimeUtils before it is shown.
        holder.time.setText(TimeUtils.getStandardDate(data.get(position).getCreate_date()));
        holder.title.setText(data.get(position).getTitle());
        // The cover is fetched from the network into the ImageView by the loader that ILFactory
        // returns.
        ILFactory.getLoader().loadNet(holder.cover,data.get(position).getCover(),null);
        holder.bookName.setText(data.get(position).getName());
        holder.bookType.setText(data.get(position).getAuthor()+"/"+data.get(position).getCategory());
        // The star string is parsed as a float and halved for the star bar, so a star value of "8"
        // gives a mark of 4.0.
        holder.starBar.setStarMark(Float.parseFloat(data.get(position).getStar())/2);
        // The score text keeps the unhalved value, for example "8分(12个书评)" for star "8" and 12
        // comments.
        holder.score.setText(data.get(position).getStar()+"分("+data.get(position).getComment_num()+"个书评)");
        holder.introduction.setText(data.get(position).getContent());
        // The delete label in the row layout is always hidden, so deletion is reached only through
        // the long-press dialog.
        holder.deletediscuss.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the comment_id is passed to the detail screen, under the "comment_id" key.
                Intent intent=new Intent(context,CommentDetailActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("comment_id",data.get(position).getComment_id());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A new dialog is built on each long press; only the positive button starts a
                // delete, and the negative button's empty handler just lets the dialog close.
                AlertDialog.Builder builder=new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage("确定要删除这条书评吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Looks up the review by the index captured when this row was last bound.
                        deleteComment(data.get(position).getComment_id(),position);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
                // Returning true consumes the long press, so the tap is not delivered on release.
                return true;
            }
        });
    }
    /**
     * Sends the delete request asynchronously through OkHttpUtils; the response handler finds the
     * row by comment_id, not by the position argument.
     */
    private void deleteComment(final String comment_id,final int position){
        // The request path ends with user_id and then comment_id, and the whole address goes
        // through Api.server before use.
        String url=Api.server("http://book.example/novel/index.php/book/delete_comment/"+user_id+"/"+comment_id);
        com.zhy.http.okhttp.OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    // On a network failure nothing changes: the row stays in the list and no
                    // message is shown.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The body must be a JSON object with a "result" string; any other
                            // body goes to the JSONException branch and leaves the list unchanged.
                            JSONObject jsonObject=new JSONObject(response);
                            if("success".equals(jsonObject.getString("result"))){
                                // Matching on comment_id removes the right review even if rows
                                // shifted after the dialog opened; only the first match is
                                // removed.
                                for(int i=0;i<data.size();i++){
                                    if(TextUtils.equals(comment_id,data.get(i).getComment_id())){
                                        data.remove(i);
                                        break;
                                    }
                                }
                                // Redraws every row, which also rebinds each row's click listeners
                                // with its new position.
                                notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Holds the row's views, looked up once per inflated my_discuss_item row so that binding does
     * not search the view tree each time.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView title;
        ImageView cover;
        TextView bookName;
        TextView bookType;
        StarView starBar;
        TextView score;
        TextView introduction;
        TextView deletediscuss;

        ViewHolder(View view) {
            super(view);
            time=(TextView)view.findViewById(R.id.time);
            title=(TextView)view.findViewById(R.id.title);
            cover=(ImageView)view.findViewById(R.id.cover);
            bookName=(TextView)view.findViewById(R.id.book_name);
            bookType=(TextView)view.findViewById(R.id.book_type);
            starBar=(StarView)view.findViewById(R.id.starBar);
            score=(TextView)view.findViewById(R.id.score);
            introduction=(TextView)view.findViewById(R.id.introduction);
            deletediscuss= (TextView) view.findViewById(R.id.delete_discuss);
        }
    }
}
