/*
 * Feeds a ViewPager with banner images from a list of BannersBean.DataBean. With more than one
 * banner the page count is Integer.MAX_VALUE, and each page index maps back into the list by
 * position % list.size(), so the banners repeat as the user swipes. Each page is a fresh ImageView
 * loaded by Glide. A tap opens SimpleWebActivity when the banner url contains "http", and
 * otherwise opens BookDetailActivity with that url as the book_id.
 */
package com.obranix.bluebook.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obranix.bluebook.activity.SimpleWebActivity;
import com.obranix.bluebook.activity.detail.BookDetailActivity;
import com.obranix.bluebook.bean.choice.BannersBean;

import java.util.List;

public class ViewpagerAdapter extends PagerAdapter {
    private Context context;
    private List<BannersBean.DataBean> list;

    public ViewpagerAdapter(Context context, List<BannersBean.DataBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A single banner gives exactly one page, so it does not scroll. An empty list gives
        // no pages.
        return list.size() > 1 ? Integer.MAX_VALUE : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page is its own ImageView, so the key returned by instantiateItem is compared by
        // identity.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // For example, with 3 banners, page 7 shows banner 7 % 3 = 1.
        final String url = list.get(position % list.size()).getUrl();
        Glide.with(context).load(list.get(position % list.size()).getImg_url()).into(imageView);
        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (url.contains("http")) {
                    Intent intent = new Intent(context, SimpleWebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", list.get(position % list.size()).getTitle());
                    bundle.putString("url", list.get(position % list.size()).getUrl());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, BookDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("book_id", list.get(position % list.size()).getUrl());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }

            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the ImageView added in instantiateItem; if the page comes back, a new one is
        // created.
        container.removeView((View) object);
    }
}
