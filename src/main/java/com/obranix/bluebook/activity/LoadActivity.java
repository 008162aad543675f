/*
 * Runs the download manager screen. It loads every DownloadData row from Db and shows them, or
 * shows the no-data view when there are none. Entries still marked "down" are re-posted on the
 * event bus. It then listens on the bus for DownloadProgress and LoadErrorEvent, matching each
 * event to a row by the row's name. The matched row is updated in place and only that item is
 * redrawn. Both subscriptions are dropped in onDestroy.
 */
package com.obranix.bluebook.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.obranix.bluebook.R;
import com.obranix.bluebook.bean.support.DownloadProgress;
import com.obranix.bluebook.manager.CacheManager;
import com.obranix.bluebook.service.Db;
import com.obranix.bluebook.service.DownloadData;
import com.obranix.bluebook.service.LoadAdapter;
import com.obranix.bluebook.service.LoadErrorEvent;

import rx.Subscription;
import rx.functions.Action1;

import java.util.List;

public class LoadActivity extends XActivity implements View.OnClickListener {
    LinearLayout back;
    TextView title;
    TextView rightTxt;
    ImageView rightImg;
    XRecyclerView xRecyclerContentLayout;
    private LoadAdapter loadAdapter;
    TextView mNoDataView;
    /**
     * Shared by the adapter and both bus handlers; rows are changed in place, then refreshed by
     * index.
     */
    List<DownloadData> list;
    private Subscription progressSubscription;
    private Subscription errorSubscription;

    @Override
    public void initData(Bundle savedInstanceState) {
        back=findViewById(R.id.back);
        mNoDataView=findViewById(R.id.no_data_view);
        title=findViewById(R.id.title);
        rightTxt=findViewById(R.id.right_txt);
        rightImg=findViewById(R.id.right_img);
        xRecyclerContentLayout=findViewById(R.id.xRecyclerContentLayout);
        back.setOnClickListener(this);
        title.setText("下载管理");
        rightImg.setVisibility(View.GONE);
        loadAdapter=new LoadAdapter(this);
        xRecyclerContentLayout.setAdapter(loadAdapter);

        xRecyclerContentLayout.verticalLayoutManager(this);
        try {
            list = Db.getInstance(this).getAllData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int size = list.size();
        if (size>0){
            loadAdapter.setData(list);
            // Shows the no-data view when the adapter later reports zero or fewer books, for
            // example after its rows are removed.
            loadAdapter.setSizeListener(new LoadAdapter.onGetBookSizeListener() {
                @Override
                public void getBookSize(int size) {
                    if (size<=0){
                        mNoDataView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }else {
            mNoDataView.setVisibility(View.VISIBLE);
        }
        // An entry still marked "down" is posted on the bus only while CacheManager.isDown is
        // false.
        for (int i=0;i<list.size();i++){
            if (list.get(i).getDownstate().equals("down")&&!CacheManager.getInstance().isDown){
                BusProvider.getBus().post(list.get(i));
            }
        }

        // For each row whose name equals the event's bookId, stores the reached chapter as start
        // and marks the row "down".
        progressSubscription = BusProvider.getBus().toObservable(DownloadProgress.class).subscribe(new Action1<DownloadProgress>() {
            @Override
            public void call(DownloadProgress downloadProgress) {
                for (int i=0;list.size()>i;i++){
                    if (list.get(i).getName().equals(downloadProgress.bookId)){
                        list.get(i).setStart(downloadProgress.chapter);
                        list.get(i).setDownstate("down");
                        // When the reached chapter equals the row's end, the stored state for that
                        // book is updated: with end 120, progress at chapter 120 triggers it. The
                        // in-memory row keeps "down".
                        if (downloadProgress.chapter==list.get(i).getEnd()){
                            Db.getInstance(LoadActivity.this).upLoadState("pause","yes",downloadProgress.bookId);
                        }

                        loadAdapter.notifyItemChanged(i);
                    }
                }
            }
        });
        errorSubscription = BusProvider.getBus().toObservable(LoadErrorEvent.class).subscribe(new Action1<LoadErrorEvent>() {
            @Override
            public void call(LoadErrorEvent loadErrorEvent) {
                for (int i=0;list.size()>i;i++){
                    if (list.get(i).getName().equals(loadErrorEvent.bookName)){
                        // An error clears CacheManager's downloading flag and marks the matching
                        // row "pause".
                        CacheManager.getInstance().setIsDown(false);
                        list.get(i).setDownstate("pause");
                        loadAdapter.notifyItemChanged(i);
                    }
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_load;
    }

    /**
     * This screen uses no presenter.
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Only the back layout registers this listener, so any click closes the screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Null checks guard teardown before initData has subscribed.
        if (progressSubscription != null) {
            progressSubscription.unsubscribe();
        }
        if (errorSubscription != null) {
            errorSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
