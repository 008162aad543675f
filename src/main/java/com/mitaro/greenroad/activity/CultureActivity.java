/*
 * Shows the culture section as a tab strip over a ViewPager, with one CultureFragment page per
 * column. initData styles the tabs and asks the ColumnPresenter to load columns. The result comes
 * back through showColumns, which builds the pages and then binds the tab strip to the pager.
 */
package com.mitaro.greenroad.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.ColumnPagerAdapter;
import com.mitaro.greenroad.base.BasePresenter;
import com.mitaro.greenroad.base.BaseMvpActivity;
import com.mitaro.greenroad.bean.CultureColumnBean;
import com.mitaro.greenroad.fragment.CultureFragment;
import com.mitaro.greenroad.mvp.contract.ColumnContract;
import com.mitaro.greenroad.mvp.presenter.ColumnPresenter;
import com.mitaro.greenroad.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class CultureActivity extends BaseMvpActivity implements ColumnContract.ColumnView {
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip vTabs;
    @BindView(R.id.vp_pager)
    ViewPager vVpPager;

    private List<CultureColumnBean> columns = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        // The result is cast to ColumnPresenter in initData, so any override of newPresenter must
        // still return a ColumnPresenter.
        return newPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_culture;
    }

    @Override
    protected void initData() {
        vHeaderTitle.setText("文化东湖");
        // Styling is applied before loadColumns so the tabs are already styled when showColumns
        // binds the strip.
        setupTabs();
        ((ColumnPresenter) presenter).loadColumns();
    }

    private void setupTabs() {
        vTabs.setIndicatorColor(getResources().getColor(R.color.line_vp));
        vTabs.setDividerColorResource(R.color.line_vp);
        // Converts 1dp to pixels for the current display and truncates the result to an int. On a
        // density-3 screen this gives 3 px; the indicator on the next line gives 6 px.
        vTabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        vTabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        // The selected and unselected text colors are the same, so only the indicator marks the
        // current tab.
        vTabs.setSelectedTextColor(0xff222222);
        vTabs.setTextColor(0xff222222);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void releaseResources() {

    }

    @OnClick(R.id.back)
    public void onClick() {
        onBackPressed();
    }

    protected ColumnPresenter newPresenter() {
        return new ColumnPresenter();
    }

    @Override
    public void showColumns(CultureColumnBean bean) {
        // A synthetic "全部" column with id "1" is put first, so page 0 always exists ahead of the
        // loaded columns.
        columns.add(new CultureColumnBean("全部", "1"));
        columns.addAll(bean.getData());

        List<Fragment> list = new ArrayList<>();

        for (CultureColumnBean column : columns){
            list.add(new CultureFragment(column));
        }
        // The adapter gets the same columns list that built the fragments, so page index i and
        // column i stay aligned.
        vVpPager.setAdapter(new ColumnPagerAdapter(getSupportFragmentManager(), list, columns));
        // The strip is bound only after the adapter is set, so it can build one tab per page.
        vTabs.setViewPager(vVpPager);
    }

    @Override
    public void onPageSelected(int position) {

    }
}
