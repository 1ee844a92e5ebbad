/*
 * Base activity that registers itself in ActivityUtils on create and leaves it on destroy. It
 * applies ImmersionBar styling and, when destroyed, disposes the Rx subscriptions added through
 * addDisposable.
 */
package com.zenroro.club.sv.base.ui.acitivity;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.zenroro.club.sv.ActivityUtils;
import com.zenroro.club.sv.common.utils.PreferenceUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 页面基类：页面栈、沉浸式状态栏、订阅管理、加载框
 */
public class BaseActivity extends FragmentActivity {
    private final CompositeDisposable disposables = new CompositeDisposable();
    protected Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.add(this);
        // Subclasses may override initImmbar to change the status bar. It runs during onCreate,
        // after super.onCreate.
        initImmbar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes every subscription held, so none outlives the page.
        disposables.clear();
        ActivityUtils.remove(this);
    }

    protected void initImmbar() {
        ImmersionBar.with(this).init();
    }

    /**
     * 邻居版开关("file_settings"的is_neighbor)，默认关闭
     */
    public boolean isNeighbor() {
        // The preference getter returns an Object that the cast unboxes, with false passed as the
        // default for an absent key.
        return (boolean) PreferenceUtils.getInstance(this, "file_settings").get("is_neighbor", false);
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void dismissProgerssDialog() {
        // Dismisses only when a dialog exists and is showing, so calling this twice is harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
