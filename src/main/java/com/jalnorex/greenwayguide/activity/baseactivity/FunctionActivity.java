/*
 * Base for screens that share a common root layout with a toolbar, a content area and a loading
 * overlay. Its setContentView inflates that root, binds the toolbar, back, right and border
 * buttons and the overlay in findRootView, adds the subclass layout into the content area, and
 * then calls the initView, initData and initListener hooks in that order. The show, hide and set
 * methods change those shared views, so they work only after setContentView has run. Helpers also
 * cover result flags, starting other activities, styled toasts and lookups inside the content
 * view, including finding the n-th view with a repeated id.
 */
package com.jalnorex.greenwayguide.activity.baseactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.design.widget.AppBarLayout;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnorex.greenwayguide.R;
import com.jalnorex.zcommon.activity.ActivityBase;
import com.jalnorex.zcommon.util.ValueUtil;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The DialogInterface.OnClickListener is implemented with an empty onClick, so subclasses can pass
 * this activity to dialogs and override it.
 */
public abstract class FunctionActivity extends ActivityBase implements DialogInterface.OnClickListener {

    private Toolbar toolbar;

    private TextView tv_title, tv_progressbar;

    private AppCompatImageButton btn_back;

    private ActionMenuItemView btn_right, iv_border;

    /**
     * The subclass layout root, given the id R.id.contentView; the findView helpers search inside
     * it.
     */
    protected ViewGroup contentView;

    private ViewGroup progressBar;

    /**
     * Hooks called by init in the order declared here, once for each setContentView call.
     */
    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    @Override
    public void setContentView(int layoutResID) {
        // The requested layout is not set directly; the shared root is set instead and the
        // requested layout is nested inside it, so every subclass screen gets the toolbar and
        // overlay.
        super.setContentView(R.layout.common_root_fit);
        findRootView();

        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.viewgroup_common_content);
        // Inflated with a null parent, so its size within the content area comes from the
        // MATCH_PARENT params passed to addView below.
        contentView = (ViewGroup) getLayoutInflater().inflate(layoutResID, null);
        contentView.setId(R.id.contentView);
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        viewGroup.addView(contentView, rootParams);
        // The init hooks run here, inside setContentView, so they can already use views from both
        // layouts.
        init();
    }

    /**
     * Same steps as the int overload, but for a view built in code; its id is overwritten with
     * R.id.contentView.
     */
    public void setContentView(ViewGroup contentView){
        super.setContentView(R.layout.common_root_fit);
        findRootView();

        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.viewgroup_common_content);
        this.contentView=contentView;
        this.contentView.setId(R.id.contentView);
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        viewGroup.addView(this.contentView, rootParams);
        init();
    }

    /**
     * Both setContentView overloads call this right after setting the root layout, and every
     * accessor below relies on the fields it sets.
     */
    public void findRootView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_title_view);
        toolbar.setNavigationIcon(R.drawable.btn_activity_back_selector);
        toolbar.setTitle("");
        toolbar.inflateMenu(R.menu.title_right);

        // The toolbar child at index 1 is taken as the back button and given a fixed id so it can
        // be found by id later.
        btn_back = (AppCompatImageButton) toolbar.getChildAt(1);
        btn_back.setId(R.id.btn_back);

        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_right = (ActionMenuItemView) findViewById(R.id.btn_right);
        iv_border = (ActionMenuItemView) findViewById(R.id.iv_border);

        // The right and border menu items start hidden; showRightButton and showBorderView reveal
        // them.
        btn_right.setVisibility(View.GONE);
        iv_border.setVisibility(View.GONE);

        btn_right.setTextColor(getResources().getColorStateList(R.drawable.selector_text_color));
        iv_border.setTextColor(getResources().getColorStateList(R.drawable.selector_text_color));
        progressBar = (ViewGroup) findViewById(R.id.viewgroup_progressbar);
        // The overlay's child at index 1 is the label changed by setProgressBarText and
        // resetProgressBarText.
        tv_progressbar = (TextView) progressBar.getChildAt(1);


        // Clicks go to overridable methods: back finishes the activity by default, the other two
        // show a fixed toast.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickLeftButton(v);
            }
        });


        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickRightButton(v);
            }
        });

        iv_border.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickBorderView(v);
            }
        });
    }

    public void init() {
        initView();
        initData();
        initListener();
    }

    protected void doClickLeftButton(View view) {
        finish();
    }

    protected void doClickRightButton(View view) {
        Toast.makeText(this, "正在开发中", Toast.LENGTH_SHORT).show();
    }

    protected void doClickBorderView(View view) {
        Toast.makeText(this, "正在开发中", Toast.LENGTH_SHORT).show();
    }

    public void showTitleBar() {
        toolbar.setVisibility(View.VISIBLE);
    }

    public void hideTitleBar() {
        toolbar.setVisibility(View.GONE);
    }

    public void setTitleBarBackground(int background) {
        toolbar.setBackgroundResource(background);
    }

    public void setBackButtonResource(int iconId) {
        btn_back.setImageResource(iconId);
    }

    public void setBackButtonClickListener(View.OnClickListener listener) {
        btn_back.setOnClickListener(listener);
    }

    public void showBackButton() {
        btn_back.setVisibility(View.VISIBLE);
    }

    public void hideBackButton() {
        btn_back.setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    @SuppressLint("RestrictedApi")
    public void setRightButtonResource(int iconId) {
        btn_right.setIcon(getResources().getDrawable(iconId));
    }

    @SuppressLint("RestrictedApi")
    public void setRightButtonText(String text) {
        // The icon is cleared first so the button carries only the text.
        btn_right.setIcon(null);
        btn_right.setText(text);
    }

    public void showRightButton() {
        btn_right.setVisibility(View.VISIBLE);
    }

    public void hideRightButton() {
        btn_right.setVisibility(View.GONE);
    }

    public void setBorderViewResource(int iconId) {
        iv_border.setIcon(getResources().getDrawable(iconId));
    }

    public void setBorderViewText(String text) {
        iv_border.setIcon(null);
        iv_border.setText(text);
    }

    public void showBorderView() {
        iv_border.setVisibility(View.VISIBLE);
    }

    public void hideBorderView() {
        iv_border.setVisibility(View.GONE);
    }

    public void setProgressBarText(String progressbarText) {
        tv_progressbar.setText(progressbarText);
    }

    public void resetProgressBarText() {
        // Restores the overlay label from R.string.progressbar_text.
        tv_progressbar.setText(getString(R.string.progressbar_text));
    }

    /**
     * Casts the toolbar params to AppBarLayout.LayoutParams, so the toolbar must be a child of an
     * AppBarLayout or this throws ClassCastException.
     */
    public void setScrollFlags() {
        ((AppBarLayout.LayoutParams) toolbar.getLayoutParams()).setScrollFlags(1);
    }

    /**
     * Also hides the soft keyboard.
     */
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
        hideSoftInput();
    }

    public void setContentBarBackgroundResource(int resId) {
        View view = this.findViewById(R.id.viewgroup_common_content);
        view.setBackgroundResource(resId);
    }
    public void setContentBarBackgroundColor(int color) {
        View view = (View) this.findViewById(R.id.viewgroup_common_content);
        view.setBackgroundColor(color);
    }

    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }


    /**
     * Does nothing when no view has focus, since the window token comes from the focused view.
     */
    public void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        if (this.getCurrentFocus() != null)
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * requestWindowFeature must run before any setContentView call or Android throws, so this
     * belongs at the start of onCreate.
     */
    public void setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    public ViewGroup getProgressBar() {
        return progressBar;
    }

    /**
     * 返回刷新标志
     */
    public void setRefresh(boolean refresh) {
        // Result code 0 equals Activity.RESULT_CANCELED; the caller reads the flag back with
        // hasRefresh on the returned Intent.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("refresh", refresh);
        this.setResult(0, resultIntent);
    }

    /**
     * Returns false for a null Intent or one without the "refresh" extra.
     */
    public boolean hasRefresh(Intent intent) {
        if (intent == null) {
            return false;
        }
        return intent.getBooleanExtra("refresh", false);
    }

    public void startActivity(Class<? extends Activity> clazz) {
        super.startActivity(new Intent(this, clazz));
    }

    public void startActivity(Serializable data, Class<? extends Activity> clazz) {
        Intent intent = new Intent(this, clazz);
        // The payload goes under the key "data", which the started activity must read.
        intent.putExtra("data", data);
        super.startActivity(intent);
    }

    public void showToast(String msg) {
        //防止出现空指针，导致无法toast
        if(!ValueUtil.isEmpty(msg)){
            // The toast is built on the application context, wrapped in a WeakReference and read
            // back at once.
            Context context=new WeakReference<Context>(getApplicationContext()).get();
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            // Expects the default toast view to be a LinearLayout and replaces its background with
            // R.drawable.bg_toast.
            LinearLayout layout = (LinearLayout) toast.getView();
            layout.setBackgroundResource(R.drawable.bg_toast);
            TextView text = (TextView) layout.getChildAt(0);
            toast.show();
        }
    }


    /**
     * 根据ID查找contentView内的view
     */
    public <V extends View> V findView(@IdRes int viewId) {
        // Searches only under contentView, so toolbar and overlay views are not found; the cast is
        // unchecked, so a wrong V fails where the result is used.
        return (V) this.contentView.findViewById(viewId);
    }

    /**
     * 根据ID查找contentView内的view
     */
    public <V extends View> V findView(int viewId, int num) {
        // num is 1-based: num 1 returns the first match in depth-first order, and each call starts
        // a fresh counter at 0.
        return findView(contentView, viewId, num, new AtomicInteger(0));
    }

    public <V extends View> V findView(ViewGroup start, int viewId, int num) {
        return findView(start, viewId, num, new AtomicInteger(0));
    }

    /**
     * 从start开始查找第num个viewID相同的View，查找顺序由ViewTree决定
     */
    private <V extends View> V findView(ViewGroup start, int viewId, int num, AtomicInteger occurrYet) {
        // Depth-first, pre-order walk: each child is checked, then its own children, before the
        // next sibling. The AtomicInteger is shared by reference through the recursion, so matches
        // in nested groups count toward num. Example with num 2 and a group A with the id that
        // holds B with the same id: A raises the counter to 1, the recursion into A finds B at 2
        // and returns it. A num of 0 or less never matches and yields null.
        V target = null;
        int count = start.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = start.getChildAt(i);
            if (child.getId() == viewId) {
                // A matching view that is not the num-th still counts, and if it is a group it is
                // then searched inside.
                if (occurrYet.incrementAndGet() == num) {
                    target = (V) child;
                    break;
                }
            }

            if (child instanceof ViewGroup) {
                target = findView((ViewGroup) child, viewId, num, occurrYet);
                // A non-null result from a subtree ends the loop; otherwise the counter keeps the
                // matches that subtree added.
                if (target != null)
                    break;
            }
        }
        return target;
    }

}
