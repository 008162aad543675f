/*
 * Runs the source-switch screen for a book. It reads the last chapter name from the
 * "readChapterName" preferences, takes the book object and name from the intent, and gives all
 * three to a ChangeHttpAdapter. The presenter is then asked for sources by author, book name and
 * chapter, and Load puts the returned list into the adapter. Both the back key and the back button
 * reopen ReadActivity with from "change", isFromSD false, the chapter name and the book, then
 * finish.
 */
package com.obranix.bluebook.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.obranix.bluebook.R;
import com.obranix.bluebook.adapter.ChangeHttpAdapter;
import com.obranix.bluebook.bean.ChangeHttpBean;
import com.obranix.bluebook.bean.read.Recommend;
import com.obranix.bluebook.present.ChangeHttpPresent;

/**
 * 换源界面
 */
public class ChangeHttpActivity extends XActivity<ChangeHttpPresent> implements View.OnClickListener {
    LinearLayout back;
    TextView title;
    TextView rightTxt;
    ImageView rightImg;
    XRecyclerView xRecyclerView;
    private Recommend.RecommendBooks recommendBooks;
    private ChangeHttpAdapter adapter;
    private String bookName;
    /**
     * Chapter name saved under "name" in "readChapterName", or "" when none is stored; it is sent
     * to the adapter, the request and ReadActivity.
     */
    String name;
    private String chapterName;

    @Override
    public void initData(Bundle savedInstanceState) {
        back=findViewById(R.id.back);
        title=findViewById(R.id.title);
        rightTxt=findViewById(R.id.right_txt);
        rightImg=findViewById(R.id.right_img);
        xRecyclerView=findViewById(R.id.xRecyclerView);
        SharedPreferences readPreferences = this.getSharedPreferences("readChapterName", MODE_PRIVATE);
        name=readPreferences.getString("name","");
        title.setText("换源");
        recommendBooks = (Recommend.RecommendBooks) getIntent().getSerializableExtra("recommendBooks");
        bookName=getIntent().getStringExtra("bookName");
        adapter=new ChangeHttpAdapter(this,bookName);
        adapter.setRecommendBooks(recommendBooks);
        adapter.setChapterName(name);
        adapter.setActivity(this);
        xRecyclerView.verticalLayoutManager(this);
        xRecyclerView.setAdapter(adapter);
        // The "recommendBooks" extra must be present, since its author field is read for the
        // request.
        getP().CHageHttp(recommendBooks.author,bookName,name);
        back.setOnClickListener(this);
    }

    /**
     * Replaces the adapter's items with the list carried by the response bean.
     */
    public void Load(ChangeHttpBean bean){
        adapter.setData(bean.getData());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_http;
    }

    @Override
    public ChangeHttpPresent newP() {
        return new ChangeHttpPresent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back keep the default behaviour.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Back builds the same bundle as the back button, so ReadActivity reopens at the same
        // chapter and book.
        Intent intent = new Intent(this, ReadActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from","change");
        bundle.putBoolean("isFromSD", false);
        bundle.putString("chapterName", name);
        bundle.putSerializable("recommendBooks", recommendBooks);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Only the back layout registers this listener, so every click here means returning to the
        // reader.
        Intent intent = new Intent(this, ReadActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from","change");
        bundle.putBoolean("isFromSD", false);
        bundle.putString("chapterName", name);
        bundle.putSerializable("recommendBooks", recommendBooks);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
}
