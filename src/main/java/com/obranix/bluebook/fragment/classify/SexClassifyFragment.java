/*
 * Shows a tabbed pager of per-category list pages for one sex value, with sort and finish-type
 * radio filters above it. initData reads the arguments built by newInstace, binds the views,
 * creates one ClassifyConditionFragment per category and links the tabs to the pager. It then
 * subscribes to two bus events: one rebuilds the pages and asks the presenter to reload, and the
 * other switches the visible page. The radio groups store the chosen sort and finish_type and
 * broadcast them on the bus, and these stored values also seed any pages built later. The "more"
 * button blurs the screen and opens TagActivity with the current category list.
 */
package com.obranix.bluebook.fragment.classify;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.obranix.bluebook.R;
import com.obranix.bluebook.activity.TagActivity;
import com.obranix.bluebook.adapter.ViewPagerFragmentAdapter;
import com.obranix.bluebook.blurbehind.BlurBehind;
import com.obranix.bluebook.blurbehind.OnBlurCompleteListener;
import com.obranix.bluebook.event.CategoryChooseEvent;
import com.obranix.bluebook.event.CategorysRefreshEvent;
import com.obranix.bluebook.event.ClassifyConditionFinishEvent;
import com.obranix.bluebook.event.ClassifyConditionRefreshEvent;
import com.obranix.bluebook.present.classify.ClassifySexListPresent;

import rx.Subscription;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类的fragment
 */

public class SexClassifyFragment extends XFragment<ClassifySexListPresent> implements View.OnClickListener{


    TabLayout categoryTabLayout;
    ImageView moreCategory;
    RadioButton allSortRb;
    RadioButton timeSortRb;
    RadioButton scoreSortRb;
    RadioButton discussSortRb;
    RadioGroup sortRadioGroup;
    RadioButton allFinishType;
    RadioButton endFinishType;
    RadioButton noEndFinishType;
    RadioGroup finishTypeRadioGroup;

    ViewPager viewPager;

    private ViewPagerFragmentAdapter viewPagerFragmentAdapter;
    private List<Fragment> fragmentList;
    private String sex;
    private String user_id;
    private List<String> categoryList;
    /**
     * Both filters start empty, the same value the "all" buttons post, so pages built before any
     * radio change get the same value as the "all" choice.
     */
    private String sort = "";
    private String finish_type = "";
    private Subscription categorysRefreshSubscription;
    private Subscription categoryChooseSubscription;

    /**
     * categoryList must be an ArrayList, because it is cast to one before being stored; the three
     * keys written here are the ones initData reads back.
     */
    public static SexClassifyFragment newInstace(String sex,String user_id,List<String> categoryList) {
        SexClassifyFragment fragment = new SexClassifyFragment();

        Bundle bundle = new Bundle();

        bundle.putString("sex",sex);
        bundle.putString("user_id",user_id);
        bundle.putStringArrayList("categorys", (ArrayList<String>) categoryList);

        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        // getView() must already return the inflated layout when initData runs, or each of these
        // lookups throws a NullPointerException.
        categoryTabLayout = (TabLayout) getView().findViewById(R.id.category_tabLayout);
        moreCategory = (ImageView) getView().findViewById(R.id.more_category);
        allSortRb = (RadioButton) getView().findViewById(R.id.all_sort_rb);
        timeSortRb = (RadioButton) getView().findViewById(R.id.time_sort_rb);
        scoreSortRb = (RadioButton) getView().findViewById(R.id.score_sort_rb);
        discussSortRb = (RadioButton) getView().findViewById(R.id.discuss_sort_rb);
        sortRadioGroup = (RadioGroup) getView().findViewById(R.id.sort_radioGroup);
        allFinishType = (RadioButton) getView().findViewById(R.id.all_finish_type);
        endFinishType = (RadioButton) getView().findViewById(R.id.end_finish_type);
        noEndFinishType = (RadioButton) getView().findViewById(R.id.noEnd_finish_type);
        finishTypeRadioGroup = (RadioGroup) getView().findViewById(R.id.finish_type_radioGroup);
        viewPager = (ViewPager) getView().findViewById(R.id.viewPager);

        moreCategory.setOnClickListener(this);

        radioGroupListener();

        viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager());
        fragmentList = new ArrayList<>();
        categoryList = new ArrayList<>();

        //获取参数
        sex = getArguments().getString("sex");
        user_id = getArguments().getString("user_id");
        // This replaces the empty list made just above; if the fragment was not created through
        // newInstace the "categorys" argument is null and the loop below throws.
        categoryList = getArguments().getStringArrayList("categorys");

        //ViewPagerFragment的设置
        for (int i = 0; i < categoryList.size();i++){
            // Each page receives the filter values current at creation time, which on first setup
            // are the initial empty strings.
            final ClassifyConditionFragment fragment = ClassifyConditionFragment.newInstace(sex,categoryList.get(i),sort,finish_type);
            fragmentList.add(fragment);
            //声明TabLayout的title
            categoryTabLayout.addTab(categoryTabLayout.newTab().setText(categoryList.get(i)));
        }
        // The adapter is attached to the pager first and filled afterwards; setList receives the
        // titles list alongside the pages.
        viewPager.setAdapter(viewPagerFragmentAdapter);
        viewPagerFragmentAdapter.setList(fragmentList,categoryList);
        //TabLayout和ViewPager联动
        categoryTabLayout.setupWithViewPager(viewPager);

        //categorys更新的监听
        categorysRefreshSubscription = BusProvider.getBus().toObservable(CategorysRefreshEvent.class).subscribe(new Action1<CategorysRefreshEvent>() {
            @Override
            public void call(CategorysRefreshEvent categorysRefreshEvent) {
                // The event's list replaces the stored one, so a later click on "more" passes this
                // new list to TagActivity; rebuilt pages pick up the sort and finish_type chosen
                // so far.
                categoryList = categorysRefreshEvent.list;
                fragmentList = new ArrayList<>();
                for (int i = 0; i < categoryList.size();i++){
                    fragmentList.add(ClassifyConditionFragment.newInstace(sex,categoryList.get(i),sort,finish_type));
                }
                viewPagerFragmentAdapter.setList(fragmentList,categoryList);
                // The guard avoids an empty list, where trimming the last character would call
                // substring(0, -1) and throw.
                if (categoryList.size() > 0){
                    StringBuffer stringBuffer = new StringBuffer();
                    for(String category :categoryList){
                        stringBuffer.append(category + ",");
                    }
                    String stringBuffer2 = stringBuffer.toString();
                    // Drops the trailing comma: for the list ["a", "b"] the buffer holds "a,b,"
                    // and category_ids becomes "a,b".
                    String category_ids = stringBuffer2.substring(0,stringBuffer2.length()-1);
                    //筛选更改，重新刷新分类
                    getP().postClassifyTypeList(user_id,sex,category_ids);
                }
            }
        });

        //筛选点击分类更改current
        categoryChooseSubscription = BusProvider.getBus().toObservable(CategoryChooseEvent.class).subscribe(new Action1<CategoryChooseEvent>() {
            @Override
            public void call(CategoryChooseEvent categoryChooseEvent) {
                // The position is used as sent, without a range check, so it must match an index
                // of the current adapter list.
                viewPager.setCurrentItem(categoryChooseEvent.position);
            }
        });



    }

    private void radioGroupListener() {

        sortRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch stores the new sort before posting it, so the field and the
                // broadcast always agree; a checkedId matching none of the four buttons changes
                // nothing.
                if (checkedId == R.id.all_sort_rb) {
                    sort = "";
                    BusProvider.getBus().post(new ClassifyConditionRefreshEvent(sort));
                } else if (checkedId == R.id.discuss_sort_rb) {
                    sort = "comment_num";
                    BusProvider.getBus().post(new ClassifyConditionRefreshEvent(sort));
                } else if (checkedId == R.id.score_sort_rb) {
                    sort = "star";
                    BusProvider.getBus().post(new ClassifyConditionRefreshEvent(sort));
                } else if (checkedId == R.id.time_sort_rb) {
                    sort = "last_update_time";
                    BusProvider.getBus().post(new ClassifyConditionRefreshEvent(sort));
                }
            }
        });
        // As with sort, the stored finish_type outlives the post: pages rebuilt by a
        // CategorysRefreshEvent are created with it.
        finishTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.all_finish_type) {
                    finish_type = "";
                    BusProvider.getBus().post(new ClassifyConditionFinishEvent(finish_type));
                } else if (checkedId == R.id.end_finish_type) {
                    finish_type = "0";
                    BusProvider.getBus().post(new ClassifyConditionFinishEvent(finish_type));
                } else if (checkedId == R.id.noEnd_finish_type) {
                    finish_type = "1";
                    BusProvider.getBus().post(new ClassifyConditionFinishEvent(finish_type));
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        // Both bus subscriptions are released with the view, so that later events no longer reach
        // the pager or adapter of a view that is gone.
        if (categorysRefreshSubscription != null && !categorysRefreshSubscription.isUnsubscribed()) {
            categorysRefreshSubscription.unsubscribe();
        }
        if (categoryChooseSubscription != null) {
            categoryChooseSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sex_classify;
    }

    @Override
    public ClassifySexListPresent newP() {
        return new ClassifySexListPresent();
    }

    @Override
    public void onClick(View v) {
        // The blur is computed from the current activity first; the intent is built and
        // TagActivity started only in the completion callback.
        BlurBehind.getInstance()
                .execute(getActivity(), new OnBlurCompleteListener() {
                    @Override
                    public void onBlurComplete() {
                        Intent intent = new Intent(getActivity(),TagActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        Bundle bundle = new Bundle();
                        // The list is cast to ArrayList for the bundle, so it must still be one
                        // after any refresh event has replaced it.
                        bundle.putStringArrayList("categoryList", (ArrayList<String>) categoryList);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });



    }
}
