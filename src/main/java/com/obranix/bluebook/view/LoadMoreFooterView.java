package com.obranix.bluebook.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.LoadMoreUIHandler;

/** The footer of a paged list: loading while the next page comes, then whether more remain. */
public class LoadMoreFooterView extends TextView implements LoadMoreUIHandler {
    public LoadMoreFooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void onLoading() {
        setText("正在加载...");
    }

    @Override
    public void onLoadFinish(boolean hasMore) {
        setText(hasMore ? "" : "没有更多了");
    }
}
