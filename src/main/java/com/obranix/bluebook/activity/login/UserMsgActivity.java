/*
 * Builds a two-tab screen whose pages are a notices fragment and a messages fragment, shown in a
 * ViewPager with a sliding tab strip; the back row closes it. Both fragments are created once with
 * the activity and handed to the pager adapter together with their titles.
 */
package com.obranix.bluebook.activity.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.obranix.bluebook.R;
import com.obranix.bluebook.adapter.ViewPagerFragmentAdapter;
import com.obranix.bluebook.fragment.MsgFragment;
import com.obranix.bluebook.fragment.SystemMsgFragment;
import com.obranix.bluebook.present.login.UserMsgPresent;

import java.util.ArrayList;
import java.util.List;

public class UserMsgActivity extends XActivity<UserMsgPresent> implements View.OnClickListener {
    LinearLayout back;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;

    private List<String> titles;
    private List<Fragment> fragmentList;
    private ViewPagerFragmentAdapter viewPagerFragmentAdapter;

    private SystemMsgFragment systemMsgFragment = new SystemMsgFragment();
    private MsgFragment msgFragment = new MsgFragment();

    @Override
    public void initData(Bundle savedInstanceState) {
        back = (LinearLayout) findViewById(R.id.back);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        back.setOnClickListener(this);

        titles = new ArrayList<>();
        fragmentList = new ArrayList<>();
        // Titles and fragments are paired by index, so both lists must keep the same order and
        // length.
        titles.add("通知");
        titles.add("消息");
        fragmentList.add(systemMsgFragment);
        fragmentList.add(msgFragment);

        viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager());
        viewPagerFragmentAdapter.setList(fragmentList, titles);
        // The adapter is set on the pager before the tab strip is bound to it, since the strip
        // builds its tabs from that pager.
        viewPager.setAdapter(viewPagerFragmentAdapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_msg;
    }

    @Override
    public UserMsgPresent newP() {
        return new UserMsgPresent();
    }


    @Override
    public void onClick(View v) {
        // Only the back row registers this listener, so any click here closes the screen.
        finish();
    }
}
