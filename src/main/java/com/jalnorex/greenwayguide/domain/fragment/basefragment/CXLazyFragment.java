/*
 * Base lazy-loading fragment that sets up content and EventBus when its lazy view is created. It
 * sets the layout, registers with EventBus if useEventBus allows, then calls initView, initData
 * and initListener in that order, so listeners can rely on the views and data made before them. On
 * lazy destroy it unregisters from EventBus under the same check. The remaining public methods are
 * empty hooks for subclasses.
 */
package com.jalnorex.greenwayguide.domain.fragment.basefragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

public abstract class CXLazyFragment extends LazyFragment  {

    protected Object m_oTag;//用来进行标记不同的fragment

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // A layout id of zero or less skips setContentView, leaving the subclass to provide the
        // content itself.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }

        if (useEventBus()) {
            // Registration happens before init, so events can be delivered while initView,
            // initData and initListener are still running.
            EventBus.getDefault().register(this);
        }

        init();
    }

    private void init() {
        initView();
        initData();
        initListener();
    }

    public abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    public void onClick(View v) {
    }

    @Override
    protected void onDestoryLazy() {
        super.onDestoryLazy();
        // Register and unregister both ask useEventBus, so it must give the same answer for the
        // whole life of the fragment.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The cast is unchecked: asking for the wrong view type fails with ClassCastException at the
     * caller. The method returns null when there is no root view yet or when no view has that id.
     */
    public <V extends View> V findView(@IdRes int id) {
        View root_view = getRootView();
        if (root_view != null)
            return (V) root_view.findViewById(id);
        return null;
    }


    //=============================================消息弹出=======================================

    /**
     * 消息提示框--现在使用的是哪里使用，哪里直接进行提示
     * @param strMsg
     */
    public void showToast(String strMsg) {
        if (!TextUtils.isEmpty(strMsg)) {
        }
    }

    /**
     * 消息提示框--现在使用的是哪里使用，哪里直接进行提示
     * @param strMsg
     */
    public void showShortToast(String strMsg) {
        if (!TextUtils.isEmpty(strMsg)) {
        }
    }
    //=============================================消息弹出=======================================


    //=============================================数据获取=======================================
    //获取网络数据
    public void showNetWorkSucceedData(String strMsg, Object analysisResult) {

    }

    public void showNetWorkFaildData(String strMsg, Object analysisResult) {

    }


    //================获取数据库数据==================
    public void showDbSucceedData(String strMsg, Object analysisResult) {

    }

    public void showFaildDbData(String strMsg, Object analysisResult) {

    }
    //================获取数据库数据==================

    //================获取其它数据===================
    public void showOtherSucceedData(String strMsg, Object analysisResult) {

    }

    public void showFaildOtherData(String strMsg, Object analysisResult) {

    }
    //================获取其它数据===================

    //显示具体的数据
    public <T> void showData(T... t) {

    }

    //显示无数据
    public <T> void showNoData(T... t) {

    }
    //=============================================数据获取=======================================


    /**
     * 是否用eventbus
     *
     * @return
     */
    public abstract boolean useEventBus();
}
