package com.mitaro.greenroad.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.yanzhenjie.permission.AndPermission;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The base of the app's fragments: it inflates {@link #getLayoutId()}, binds the views, then runs
 * {@link #initViews()}, {@link #initData()} and {@link #initListeners()}, and registers the fragment on the
 * event bus unless {@link #isEventBusEnabled()} says no.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();

    /** The page's name for the analytics tracker. */
    protected abstract String getPageName();

    public boolean isEventBusEnabled() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        initData();
        initListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
        super.onDestroyView();
    }

    /** The answer to a permission request goes to the fragment's PermissionYes and PermissionNo methods. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /** Every registered fragment subscribes at least this, so that one with none of its own may register. */
    @Subscribe
    public void onBaseEvent(BaseFragment page) {
    }

    protected void showToastText(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(String text) {
        showToastText(text);
    }

    protected void openActivity(Class<?> target) {
        startActivity(new Intent(getActivity(), target));
    }

    protected void openActivityWithBundle(Bundle bundle, Class<?> target) {
        startActivity(new Intent(getActivity(), target).putExtras(bundle));
    }

    protected void openActivityForResult(int requestCode, Class<?> target) {
        startActivityForResult(new Intent(getActivity(), target), requestCode);
    }
}
