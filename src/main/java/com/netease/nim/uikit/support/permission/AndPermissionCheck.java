/*
 * requestPermission succeeds at once if the activity already holds every permission. Otherwise it
 * adds a headless RequestFragment, which asks the system in onCreate and reports to the listener
 * in onRequestPermissionsResult. The static pending reference marks the request in flight. A call
 * for the same activity while that request runs is queued on the fragment and replayed after the
 * result, so only one system request per activity runs at a time.
 */
package com.netease.nim.uikit.support.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：已全部授权直接onSuccess，否则向用户申请，全部同意onSuccess，否则onFailed。
 * 一次只发起一个申请(系统对进行中时的新申请直接回空结果)：其间同一页面的申请排队，有结果后再发起
 */
public class AndPermissionCheck {
    /**
     * Held weakly, so it does not by itself keep a finished fragment or its activity alive.
     */
    private static WeakReference<RequestFragment> pending = new WeakReference<>(null);

    public static void requestPermission(ActionListener listener, Activity activity, String... permissions) {
        if (activity == null) {
            return;
        }
        // With no permissions passed, the loop never runs and the call succeeds.
        boolean granted = true;
        for (String permission : permissions) {
            granted &= activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onSuccess();
            return;
        }
        RequestFragment current = pending.get();
        if (current != null && current.host == activity) {
            // The replay re-checks grants, so a permission granted by the pending dialog is not
            // asked for again.
            current.waiting.add(() -> requestPermission(listener, activity, permissions));
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.host = activity;
        fragment.listener = listener;
        fragment.permissions = permissions;
        // A request for another activity replaces pending and leaves the earlier fragment alone.
        // The cast below needs a FragmentActivity.
        pending = new WeakReference<>(fragment);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "permission").commitAllowingStateLoss();
    }

    /**
     * 发起申请并接收结果的无界面Fragment
     */
    public static class RequestFragment extends Fragment {
        Activity host;
        ActionListener listener;
        String[] permissions;
        final List<Runnable> waiting = new ArrayList<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Only requestPermission sets these fields, so a fragment recreated by the system has
            // null permissions and asks for nothing.
            if (permissions != null) {
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (pending.get() == this) {
                pending.clear();
            }
            // An empty result, as when the request is interrupted, counts as denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                listener.onSuccess();
            } else {
                listener.onFailed();
            }
            // Queued replays run after pending is cleared, so the first one still needing a grant
            // starts a new fragment and the rest queue onto it.
            waiting.forEach(Runnable::run);
        }
    }
}
