/*
 * RecyclerView adapter for the download list: each row shows a book's chapter progress and a
 * control that starts or pauses its download. Tapping a finished row rebuilds the chapter list
 * from the stored JSON and opens ReadActivity. A long press asks for confirmation, then removes
 * the book from the list, its preferences flag and the database. Starting and pausing share the
 * global isDown flag in CacheManager, so only one download runs at a time, and they signal the
 * downloader by posting events on the bus.
 */
package com.obranix.bluebook.service;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;

import com.google.gson.Gson;
import com.obranix.bluebook.R;
import com.obranix.bluebook.activity.ReadActivity;
import com.obranix.bluebook.bean.read.BookMixAToc;
import com.obranix.bluebook.bean.read.Recommend;
import com.obranix.bluebook.event.LoadStopEvent;
import com.obranix.bluebook.manager.CacheManager;
import com.obranix.bluebook.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LoadAdapter extends SimpleRecAdapter<DownloadData, LoadAdapter.ViewHolder> {

    /**
     * Optional; when null, deletions simply report no count.
     */
    private onGetBookSizeListener sizeListener;

    public void setSizeListener(onGetBookSizeListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    public LoadAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new LoadAdapter.ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.download_item;
    }

    /**
     * The listeners capture downloadData and position at bind time; the delete path calls
     * notifyDataSetChanged so every row is rebound with fresh positions.
     */
    @Override
    public void onBindViewHolder(final LoadAdapter.ViewHolder holder, final int position) {
        final DownloadData downloadData = data.get(position);
        // Shows completed and total chapter counts, for example "12/40".
        holder.numProgressbar.setText(downloadData.getStart() + "/" + downloadData.getEnd());
        holder.bookName.setText(downloadData.getName());
        // Integer percentage: start 12 and end 40 give 1200 / 40 = 30. An end of 0 throws
        // ArithmeticException here.
        holder.pbProgressbar.setProgress(downloadData.getStart() * 100 / downloadData.getEnd());
        // downstate is checked first, so a row marked "down" shows the downloading label even if
        // isfinish is "yes"; both strings must be non-null because equals is called on them.
        if (downloadData.getDownstate().equals("down")) {
            holder.btTxt.setText("正在下载");
            holder.btImg.setImageResource(R.mipmap.start_pre);
        } else if (downloadData.getIsfinish().equals("yes")) {
            holder.btTxt.setText("下载完成");
            holder.btImg.setImageResource(R.mipmap.break_finish_pre);
        } else {
            holder.btTxt.setText("暂停中");
            holder.btImg.setImageResource(R.mipmap.break_off_nor);
        }
        //防止下载进度错误
        if (downloadData.getStart() == downloadData.getEnd()) {
            holder.btTxt.setText("下载完成");
            holder.btImg.setImageResource(R.mipmap.break_finish_pre);
            Db.getInstance(context).upLoadState("pause","yes",downloadData.getName());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reading is allowed only once every chapter is counted as downloaded.
                if (downloadData.getStart() == downloadData.getEnd()){
                    Intent intent = new Intent(context, ReadActivity.class);
                    Bundle bundle = new Bundle();
                    Gson gson = new Gson();
                    Recommend.RecommendBooks books = new Recommend.RecommendBooks();
                    // The urls column holds the book's chapter list as JSON, which is turned back
                    // into ListBean entries here.
                    GetUsrlsBean getUsrlsBean = gson.fromJson(downloadData.getUrls(), GetUsrlsBean.class);
                    List<GetUsrlsBean.ListBean> list  =  getUsrlsBean.getList();
                    // Title and author come from data.get(position), which is the same object as
                    // downloadData as long as the list has not changed since this row was bound.
                    books.title = data.get(position).getName();
                    books.isFav = 1;
                    books.author = data.get(position).getAuthor();
                    List<BookMixAToc.ChaptersBean> chaptersBeansList = new ArrayList<>();
                    for (int i = 0; i < list.size() ; i++){
                        BookMixAToc.ChaptersBean chaptersBean = new BookMixAToc.ChaptersBean();
                        chaptersBean.setTitle(list.get(i).getTitle());
                        chaptersBean.setUrls(list.get(i).getUrls());
                        chaptersBean.setBook_id(list.get(i).getBook_id());
                        chaptersBean.setChapter_id(list.get(i).getChapter_id());
                        chaptersBean.setCreate_date(list.get(i).getCreate_date());
                        chaptersBean.setContent_urls(list.get(i).getContent_urls());
                        chaptersBean.setLeading(list.get(i).getLeading());
                        chaptersBean.setOrder_id(list.get(i).getOrder_id());
                        chaptersBean.setOrg_title(list.get(i).getOrg_title());
                        chaptersBean.setParsers((List) list.get(i).getParsers());
                        chaptersBeansList.add(chaptersBean);
                        // Overwritten on each pass, so _id ends up as the last chapter's book id;
                        // an empty list leaves it unset.
                        books._id = list.get(i).getBook_id();
                    }
                    BookMixAToc bookMixAToc = new BookMixAToc();
                    bookMixAToc.setChapters(chaptersBeansList);
                    // ReadActivity receives the book under "recommendBooks" and the "down" origin
                    // marker.
                    bundle.putSerializable("recommendBooks", books);
                    bundle.putString("from","down");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }else {
                    ToastUtils.showSingleToast("请等待下载完成再进行阅读");
                }
            }
        });
        // 长按删除
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                AlertDialog alertDialog = new AlertDialog.Builder(context)
                        .setMessage("删除书籍?")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                try {
                                    Thread.sleep(350);
                                } catch (InterruptedException e) {
                                }
                                // Clears the "down" flag in the preferences file named after the
                                // book and its author, where the reader and the detail screen set
                                // it; commit writes synchronously.
                                context.getSharedPreferences(downloadData.getName() + downloadData.getAuthor(), Context.MODE_PRIVATE).edit().putBoolean("down", false)
                                        .commit();
                                // Removes the row from the adapter list first, then every database
                                // row with this book name, then rebinds all rows.
                                data.remove(position);
                                Db.getInstance(context).deleteData(downloadData.getName());
                                notifyDataSetChanged();
                                // Reports the remaining count, for example 3 books becoming 2.
                                if (sizeListener != null) {
                                    sizeListener.getBookSize(data.size());
                                }
                            }
                        }).create();
                alertDialog.show();
                return true;
            }
        });
        // Three cases: a finished book only re-saves its done state; an active download is paused;
        // otherwise a download starts if no other one is running.
        holder.btControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防止下载进度错误
                if (downloadData.getStart() == downloadData.getEnd()) {
                    ToastUtils.showSingleToast("已经下载完成");
                    Db.getInstance(context).upLoadState("pause","yes",downloadData.getName());
                }else if (downloadData.getDownstate().equals("down")) {
                    // Pausing clears the global flag, updates the row in memory and in the
                    // database, and posts LoadStopEvent with the book name.
                    CacheManager.getInstance().setIsDown(false);
                    downloadData.setDownstate("pause");
                    Db.getInstance(context).upLoadState("pause","no",downloadData.getName());
                    //LoadStopEvent 发送暂停事件
                    BusProvider.getBus().post(new LoadStopEvent(downloadData.getName()));

                } else {
                    // isDown is shared by all rows, so starting a second book while one is running
                    // is refused with a toast.
                    if (CacheManager.getInstance().isDown) {
                        ToastUtils.showSingleToast("请先暂停下载任务");
                    } else {
                        // The flag is set before posting, and the DownloadData object itself is
                        // posted on the bus as the start request.
                        CacheManager.getInstance().setIsDown(true);
                        downloadData.setDownstate("down");
                        Db.getInstance(context).upLoadState("down","no",downloadData.getName());
                        //发送下载事件
                        BusProvider.getBus().post(downloadData);
                    }
                }
                // Rebinds only this row so its label and icon follow the new downstate.
                notifyItemChanged(position);
            }
        });

    }

    /**
     * Views are bound by ButterKnife and then assigned again explicitly with findViewById, so
     * these fields are set even without binding annotations.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView bookName;
        TextView numProgressbar;
        LinearLayout topLinear;
        ProgressBar pbProgressbar;
        ImageView btImg;
        TextView btTxt;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            bookName = (TextView) view.findViewById(R.id.book_name);
            numProgressbar = (TextView) view.findViewById(R.id.num_progressbar);
            topLinear = (LinearLayout) view.findViewById(R.id.top_linear);
            pbProgressbar = (ProgressBar) view.findViewById(R.id.pb_progressbar);
            btImg = (ImageView) view.findViewById(R.id.bt_img);
            btTxt = (TextView) view.findViewById(R.id.bt_txt);
            btControl = (LinearLayout) view.findViewById(R.id.bt_control);
        }
        LinearLayout btControl;
    }
    /**
     * Receives the number of books left after a deletion.
     */
    public interface onGetBookSizeListener {
        void getBookSize(int bookSize);
    }
}
