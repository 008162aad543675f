/*
 * Shows the category tab: a header with the saved avatar and a search bar, and a radio group of
 * two buttons that switches between a male and a female child fragment in one container. initData
 * binds the views and reuses any children that the child fragment manager restored under the tags
 * "male" and "female". It then adds the male child if it is not attached yet and installs the
 * radio listener. Each tab switch hides one child and shows the other in a single transaction,
 * adding the shown child on first use, so a hidden child keeps its state. A loading dialog, built
 * only when first needed, can be shown and dismissed by outside callers.
 */
package com.obranix.bluebook.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.obranix.bluebook.R;
import com.obranix.bluebook.activity.BookSearchActivity;
import com.obranix.bluebook.event.DrawerlayoutOpenEvent;
import com.obranix.bluebook.fragment.classify.FemaleFragment;
import com.obranix.bluebook.fragment.classify.MaleFragment;
import com.obranix.bluebook.present.classify.ClassifyPresent;
import com.obranix.bluebook.view.loadding.CustomDialog;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClassifyFragment extends XFragment<ClassifyPresent> implements View.OnClickListener {
    LinearLayout search;
    RadioButton buttonMale;
    RadioButton buttonFemale;
    RadioGroup myTabLayout;
    FrameLayout containerClassify;
    CircleImageView topImg;
    private String user_id;
    private String avatar;
    private CustomDialog dialog;
    /**
     * Child fragment manager, so the tab fragments are attached to and restored with this fragment
     * rather than with the activity.
     */
    private FragmentManager manager;
    /**
     * Both children are created together with this fragment, or taken from the child manager when
     * it restores them, and the same instances are reused on every tab switch.
     */
    private MaleFragment maleFragment = new MaleFragment();
    private FemaleFragment femaleFragment = new FemaleFragment();

    @Override
    public void initData(Bundle savedInstanceState) {
        buttonMale = (RadioButton) getView().findViewById(R.id.button_male);
        buttonFemale = (RadioButton) getView().findViewById(R.id.button_female);
        myTabLayout = (RadioGroup) getView().findViewById(R.id.myTabLayout);
        containerClassify = (FrameLayout) getView().findViewById(R.id.container_classify);
        topImg = (CircleImageView) getView().findViewById(R.id.top_img);
        search = (LinearLayout) getView().findViewById(R.id.search);
        topImg.setOnClickListener(this);
        search.setOnClickListener(this);

        // Any exception in this block is printed and skips every step after it, so an early
        // failure leaves no child added and no tab listener installed.
        try {
            manager = getChildFragmentManager();
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
            user_id = sharedPreferences.getString("user_id", "");
            avatar = sharedPreferences.getString("avatar", "");
            if (avatar.equals("")) {
                topImg.setImageResource(R.mipmap.avatar2);
            } else {
                ILFactory.getLoader().loadNet(topImg, avatar, null);
            }
            // After recreation the manager already holds the children under these tags. Using
            // those instances keeps the later add, hide and show calls working on the attached
            // fragments instead of adding a second copy.
            Fragment restoredMale = manager.findFragmentByTag("male");
            if (restoredMale instanceof MaleFragment) {
                maleFragment = (MaleFragment) restoredMale;
            }
            Fragment restoredFemale = manager.findFragmentByTag("female");
            if (restoredFemale instanceof FemaleFragment) {
                femaleFragment = (FemaleFragment) restoredFemale;
            }
            // The male child is added only when it is not attached yet; a restored one is left as
            // the manager restored it.
            if (!maleFragment.isAdded()) {
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(R.id.container_classify, maleFragment, "male");
                transaction.show(maleFragment);
                // commitAllowingStateLoss lets the commit go ahead even after state has been
                // saved, accepting that this change may be missing when state is restored.
                transaction.commitAllowingStateLoss();
            }
            radioGroupListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void radioGroupListener() {
        try {
            myTabLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    // Both children stay in the container and are only hidden, so switching back
                    // shows the earlier instance as it was left. The female child is added under
                    // its tag only the first time it is selected, and a checked id matching
                    // neither button commits an empty transaction.
                    FragmentTransaction transaction = manager.beginTransaction();
                    if (checkedId == R.id.button_male) {
                        if (femaleFragment != null) {
                            transaction.hide(femaleFragment);
                        }
                        if (maleFragment != null) {
                            if (!maleFragment.isAdded()) {
                                transaction.add(R.id.container_classify, maleFragment, "male");
                            }

                        }
                        transaction.show(maleFragment);
                    } else if (checkedId == R.id.button_female) {
                        if (maleFragment != null) {
                            transaction.hide(maleFragment);
                        }
                        if (femaleFragment != null) {
                            if (!femaleFragment.isAdded()) {
                                transaction.add(R.id.container_classify, femaleFragment, "female");
                            }

                        }
                        transaction.show(femaleFragment);
                    }
                    transaction.commitAllowingStateLoss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    public ClassifyPresent newP() {
        return new ClassifyPresent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_img:
                BusProvider.getBus().post(new DrawerlayoutOpenEvent());
                break;
            case R.id.search:
                startActivity(new Intent(getActivity(), BookSearchActivity.class));
                break;
        }
    }


    /**
     * The dialog is built on first use and set cancelable, so the user can close it. The same
     * instance is returned until dismissDialog clears it.
     */
    public CustomDialog getDialog() {
        if (dialog == null) {
            dialog = CustomDialog.instance(getActivity());
            dialog.setCancelable(true);
        }
        return dialog;
    }

    public void showDialog() {
        getDialog().show();
    }

    public void dismissDialog() {
        // Does nothing when no dialog exists. Clearing the field makes the next showDialog build a
        // fresh dialog.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

}
