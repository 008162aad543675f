/*
 * Shows favorites in two tabs, a view-spot fragment and a route fragment, which a radio group
 * swaps inside the frame_collect container. The map view reaches the fragments through a static
 * field that actionStart sets before starting the activity, so any other way of launching leaves
 * the fragments with a null map view. Clicks other than the two back controls go to the view-spot
 * fragment. On destroy, that fragment's checkbox state is saved under the viewspotstate preference
 * key.
 */
package com.jalnorex.greenwayguide.domain.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.fragment.RouteFragment;
import com.jalnorex.greenwayguide.domain.fragment.ViewSpotFragment;
import com.jalnorex.greenwayguide.domain.util.SPUtils;
import com.jalnorex.zcommon.activity.ActivityBase;
import com.jalnorex.zcommon.activity.FragmentBaseV4;
import com.jalnorex.zmap.map.wms.WmsMapView;

/**
 * 收藏：景点和路径
 */
public class FavoriteActivity extends ActivityBase implements View.OnClickListener {
    /**
     * Static, so it outlives the activity, and each actionStart call replaces it.
     */
    private static WmsMapView m_WmsMapView;
    private RadioGroup m_rbGroup;
    private FragmentManager m_fragmentManager;
    private ViewSpotFragment m_ViewSpotFragment;
    private RouteFragment m_routeFragment;
    private FragmentBaseV4 m_currentFragment;
    private Button m_btnBack;
    private RelativeLayout m_backRl;
    private FrameLayout m_frameLayout;

    public static void actionStart(Context context, WmsMapView wmsMapView) {
        m_WmsMapView = wmsMapView;
        Intent intent = new Intent(context, FavoriteActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Views are looked up before fragments and listeners are set up, because initListener
        // attaches handlers to them.
        initWidget();
        initFragment();
        initListener();
    }

    /**
     * 初始化Frgament
     */
    private void initFragment() {
        m_fragmentManager = getSupportFragmentManager();
        m_ViewSpotFragment =  ViewSpotFragment.newInstance( m_WmsMapView);
        m_routeFragment = RouteFragment.newInsance( m_WmsMapView);
        // Both fragments are built once up front, and the view-spot tab is shown first.
        switchFragment(m_ViewSpotFragment);
    }

    private void initListener() {
        m_btnBack.setOnClickListener(this);
        m_backRl.setOnClickListener(this);
        m_rbGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_viewspot) {
                    switchFragment(m_ViewSpotFragment);
                } else if (checkedId == R.id.rb_route) {
                    switchFragment(m_routeFragment);
                }
            }
        });
    }


    /**
     * 切换Frgament
     *
     * @param fragment
     */
    private void switchFragment(FragmentBaseV4 fragment) {
        // Fragments are hidden and shown rather than replaced, so each keeps its instance and
        // state after its first add. On the first call there is no current fragment to hide.
        FragmentTransaction transaction = m_fragmentManager.beginTransaction();
        if (m_currentFragment != null) {
            if (m_currentFragment.isAdded()) {
                transaction.hide(m_currentFragment);
            }
        }

        if (!fragment.isAdded()) {
            transaction.add(R.id.frame_collect, fragment);
        } else {
            transaction.show(fragment);
        }
        m_currentFragment = fragment;
        // Allows the commit even after the activity state has been saved, at the cost of this
        // change not being restored.
        transaction.commitAllowingStateLoss();
    }

    private void initWidget() {
        m_rbGroup = (RadioGroup) findViewById(R.id.radio_group);
        m_btnBack = (Button) findViewById(R.id.btn_back);
        m_backRl = (RelativeLayout) findViewById(R.id.arrow_back_rl);
        m_frameLayout = (FrameLayout) findViewById(R.id.frame_collect);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            this.finish();
        } else if (view.getId() == R.id.arrow_back_rl) {
            this.finish();
        } else {
            // Any other clicked view is forwarded to the view-spot fragment's own click handling.
            if (m_ViewSpotFragment != null) {
                m_ViewSpotFragment.onClick(view);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 reloads the route list whatever the result code is.
        if (requestCode == 0) {
            m_routeFragment.loadDatas();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and reads the fragment's public m_checkBoxState field.
        SPUtils.put(FavoriteActivity.this, "viewspotstate", m_ViewSpotFragment.m_checkBoxState);
    }
}
