/*
 * Builds the male category browser: category tabs linked to a ViewPager of
 * ClassifyConditionFragment pages, plus sort and finish-state radio groups. Both initData and each
 * onResume call getData. It rebinds the radio listeners, reads user_id, requests the category list
 * and replaces the CategoryChooseEvent subscription. getMaletype turns that list into one page,
 * tab and name per category. A radio change is kept for pages created later and is also posted on
 * the bus, so every existing page reloads. The selected tab is saved in onPause, restored after
 * rebuilds, and the more-category icon opens TagActivity behind a blur.
 */
package com.obranix.bluebook.fragment.classify;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.obranix.bluebook.bean.classify.SexTypeBean;
import com.obranix.bluebook.blurbehind.BlurBehind;
import com.obranix.bluebook.blurbehind.OnBlurCompleteListener;
import com.obranix.bluebook.event.CategoryChooseEvent;
import com.obranix.bluebook.event.ClassifyConditionFinishEvent;
import com.obranix.bluebook.event.ClassifyConditionRefreshEvent;
import com.obranix.bluebook.present.MalePresent;
import rx.Subscription;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

public class MaleFragment extends XFragment<MalePresent> implements View.OnClickListener {


    /**
     * These view references are null until initData looks them up, and the tab, pager and radio
     * listeners all depend on them.
     */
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

    private String user_id;
    private ViewPagerFragmentAdapter viewPagerFragmentAdapter;
    /**
     * This initial list is replaced by a new one in every getData call.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> categoryList;

    /**
     * An empty sort or finish_type matches the "all" buttons, so pages start unfiltered.
     */
    private String sort = "";
    private String finish_type = "";
    private String sex;
    /**
     * This is set on the first pause and never cleared. Restoring position after a rebuild happens
     * only once the screen has been paused.
     */
    private boolean isPause = false;
    /**
     * Holds the tab index, set by onPause or by a male CategoryChooseEvent.
     */
    private int position = 0;
    private Subscription categorySubscription;

    @Override
    public void initData(Bundle savedInstanceState) {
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

        // initData sets "1" before getData, so every page built from the category result carries
        // this sex filter.
        sex = "1";
        getData();

        // Selecting a tab checks both "all" buttons. Only a group whose checked button actually
        // changes calls its listener, which then posts an empty filter to every page.
        categoryTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                sortRadioGroup.check(R.id.all_sort_rb);
                finishTypeRadioGroup.check(R.id.all_finish_type);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // This runs on every scroll frame. After the first frame both groups are already
                // on "all", so later checks post nothing.
                sortRadioGroup.check(R.id.all_sort_rb);
                finishTypeRadioGroup.check(R.id.all_finish_type);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * This is called on every resume as well as from initData. Each call builds a fresh adapter
     * and fresh lists and requests the categories again.
     */
    public void getData() {
        // Each call to setOnCheckedChangeListener replaces the previous listener, so calling this
        // again adds no second handler.
        radioGroupListener();
        SharedPreferences preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        // With no stored user_id, the request is made with an empty string.
        user_id = preferences.getString("user_id", "");
        viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager());
        fragmentList = new ArrayList<>();
        categoryList = new ArrayList<>();
        categoryList.clear();
        getP().getMaleTypes(user_id);

        // Ending the old subscription before creating a new one keeps a single active handler
        // across repeated resumes.
        if (categorySubscription != null) {
            categorySubscription.unsubscribe();
        }
        categorySubscription = BusProvider.getBus().toObservable(CategoryChooseEvent.class).subscribe(new Action1<CategoryChooseEvent>() {
            @Override
            public void call(CategoryChooseEvent categoryChooseEvent) {
                // FemaleFragment listens for the same event type, and the "male" check keeps this
                // screen from following the female screen's choices.
                if (categoryChooseEvent.sex.equals("male")) {
                    position = categoryChooseEvent.position;
                    viewPager.setCurrentItem(categoryChooseEvent.position);
                }
            }
        });
    }

    /**
     * The loop keeps pages, tabs and names in step by index. For example, a result of 4 categories
     * gives pages and names 0 to 3, and those indices are what CategoryChooseEvent positions and
     * TagActivity see. Each new page takes the sort and finish_type in effect when it is created.
     */
    public void getMaletype(SexTypeBean sexTypeBean) {
        // Both lists are cleared first so that a repeated result does not append duplicates.
        categoryList.clear();
        fragmentList.clear();
        for (int i = 0; i < sexTypeBean.getData().size(); i++) {
            ClassifyConditionFragment classifyConditionFragment = ClassifyConditionFragment.newInstace(sex,
                    sexTypeBean.getData().get(i).getCategory_name(), sort, finish_type);
            fragmentList.add(classifyConditionFragment);
            categoryTabLayout.addTab(categoryTabLayout.newTab().setText(sexTypeBean.getData().get(i).getCategory_name()));
            categoryList.add(sexTypeBean.getData().get(i).getCategory_name());
        }
        viewPager.setAdapter(viewPagerFragmentAdapter);
        viewPagerFragmentAdapter.setList(fragmentList, categoryList);
        categoryTabLayout.setupWithViewPager(viewPager);
        // Once the screen has been paused, this returns to the saved tab instead of the first one.
        if (isPause) {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * Turns each checked button into a stored value and a posted event. For example, the time
     * button sets sort to "last_update_time" and posts it, and the end button sets finish_type to
     * "0". A page created later also picks up the stored values through getMaletype.
     */
    private void radioGroupListener() {
        sortRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.all_sort_rb) {
                    sort = "";
                    BusProvider.getBus().post(new ClassifyConditionRefreshEvent(sort));
                } else if (i == R.id.discuss_sort_rb) {
                    sort = "comment_num";
                    BusProvider.getBus().post(new ClassifyConditionRefreshEvent(sort));
                } else if (i == R.id.score_sort_rb) {
                    sort = "star";
                    BusProvider.getBus().post(new ClassifyConditionRefreshEvent(sort));
                } else if (i == R.id.time_sort_rb) {
                    sort = "last_update_time";
                    BusProvider.getBus().post(new ClassifyConditionRefreshEvent(sort));
                }
            }
        });

        finishTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.all_finish_type) {
                    finish_type = "";
                    BusProvider.getBus().post(new ClassifyConditionFinishEvent(finish_type));
                } else if (i == R.id.end_finish_type) {
                    finish_type = "0";
                    BusProvider.getBus().post(new ClassifyConditionFinishEvent(finish_type));
                } else if (i == R.id.noEnd_finish_type) {
                    finish_type = "1";
                    BusProvider.getBus().post(new ClassifyConditionFinishEvent(finish_type));
                }
            }
        });

    }

    @Override
    public void onPause() {
        isPause = true;
        // Saved before pausing, because the rebuild in onResume would otherwise reset the pager to
        // tab 0.
        position = categoryTabLayout.getSelectedTabPosition();
        super.onPause();
    }

    @Override
    public void onResume() {
        getData();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        if (categorySubscription != null) {
            categorySubscription.unsubscribe();
            // Clearing the reference lets getData's null check skip an unsubscribe that has
            // already been done.
            categorySubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_male;
    }

    @Override
    public MalePresent newP() {
        return new MalePresent();
    }

    /**
     * Blurs the current screen and then opens TagActivity without animation, passing "male" and
     * the category names. The cast succeeds because getData always assigns an ArrayList to
     * categoryList.
     */
    @Override
    public void onClick(View view) {
        BlurBehind.getInstance()
                .execute(getActivity(), new OnBlurCompleteListener() {
                    @Override
                    public void onBlurComplete() {
                        Intent intent = new Intent(getActivity(), TagActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        Bundle bundle = new Bundle();
                        bundle.putString("sex", "male");
                        bundle.putStringArrayList("categoryList", (ArrayList<String>) categoryList);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
    }
}
