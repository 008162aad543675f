package com.jalnorex.greenwayguide.domain.fragment.basefragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalnorex.zcommon.activity.FragmentBaseV4;

/**
 * A fragment whose content is made only when it is first shown to the user (at once when it is not a page of
 * a pager): onCreateViewLazy then sets the content, and onResumeLazy, onPauseLazy and onDestoryLazy follow
 * the fragment's own resume, pause and view destruction once the content exists.
 */
public abstract class LazyFragment extends FragmentBaseV4 {
    protected Activity activity;
    private FrameLayout rootView;
    private Bundle savedState;
    private boolean created;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = new FrameLayout(inflater.getContext());
        savedState = savedInstanceState;
        if (getUserVisibleHint()) {
            createLazy();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && rootView != null && !created) {
            createLazy();
            onResumeLazy();
        }
    }

    private void createLazy() {
        created = true;
        onCreateViewLazy(savedState);
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void setContentView(int layoutId) {
        rootView.removeAllViews();
        LayoutInflater.from(rootView.getContext()).inflate(layoutId, rootView, true);
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (created) {
            onResumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (created) {
            onPauseLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (created) {
            created = false;
            onDestoryLazy();
        }
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    protected void onDestoryLazy() {
    }
}
