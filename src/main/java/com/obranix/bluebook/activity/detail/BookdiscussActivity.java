/*
 * Shows a book's reviews in two tabs, one ordered by time and one by popularity, and opens the
 * review editor from the write icon. initData builds one BookDiscussListFragment per ordering for
 * the book_id extra, puts both in a ViewPager with matching titles and ties the TabLayout to the
 * pager. The user and parent ids from the intent are held only so they can be passed on, with
 * book_id, to BookWriteDiscussActivity.
 */
package com.obranix.bluebook.activity.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.obranix.bluebook.R;
import com.obranix.bluebook.adapter.ViewPagerFragmentAdapter;
import com.obranix.bluebook.fragment.BookDiscussListFragment;
import com.obranix.bluebook.present.detail.BookDiscussPresent;

import java.util.ArrayList;
import java.util.List;

public class BookdiscussActivity extends XActivity<BookDiscussPresent> implements View.OnClickListener{


    TextView title;
    TextView rightTxt;
    ViewPager viewPager;
    TabLayout tabLayout;
    private String book_id;
    private BookDiscussListFragment timeFragment;
    private BookDiscussListFragment hotFragment;
    private List<Fragment> fragmentList;
    private List<String> titleList;
    private ViewPagerFragmentAdapter viewPagerFragmentAdapter;
    private String userId;
    private String parent_id;
    ImageView rightImg;
    LinearLayout back;

    @Override
    public void initData(Bundle savedInstanceState) {
        title = (TextView) findViewById(R.id.title);
        rightTxt = (TextView) findViewById(R.id.right_txt);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        rightImg = (ImageView) findViewById(R.id.right_img);
        back = (LinearLayout) findViewById(R.id.back);
        // The header's text button is hidden and replaced by the write icon, which is the control
        // the click handler reacts to.
        rightTxt.setVisibility(View.GONE);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setImageResource(R.mipmap.write);
        back.setOnClickListener(this);
        rightImg.setOnClickListener(this);
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        book_id = getIntent().getStringExtra("book_id");
        userId = getIntent().getStringExtra("user_Id");
        parent_id = getIntent().getStringExtra("parent_Id");
        viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager());
        title.setText("书评区");
        // Fragment order and title order must line up: index 0 is the time list and index 1 the
        // hot list.
        timeFragment = BookDiscussListFragment.instance("TIME",book_id);
        hotFragment = BookDiscussListFragment.instance("hot",book_id);
        titleList.add("时间");
        titleList.add("热度");
        fragmentList.add(timeFragment);
        fragmentList.add(hotFragment);
        viewPagerFragmentAdapter.setList(fragmentList,titleList);
        viewPager.setAdapter(viewPagerFragmentAdapter);
        // setupWithViewPager rebuilds the tabs from the pager adapter, so these two manually added
        // tabs are replaced and the visible titles come from the adapter.
        tabLayout.addTab(tabLayout.newTab().setText("时间"));
        tabLayout.addTab(tabLayout.newTab().setText("热度"));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bookdiscuss;
    }

    @Override
    public BookDiscussPresent newP() {
        return new BookDiscussPresent();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.right_img:
                // The extras use the same keys user_Id, book_Id and parent_Id that
                // BookWriteDiscussActivity reads in its initData.
                Intent intent = new Intent(this, BookWriteDiscussActivity.class);
                intent.putExtra("user_Id",userId);
                intent.putExtra("book_Id",book_id);
                intent.putExtra("parent_Id",parent_id);
                startActivity(intent);
                break;
        }
    }
}
