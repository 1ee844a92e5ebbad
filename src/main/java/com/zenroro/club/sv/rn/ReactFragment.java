/*
 * Hosts a React Native component whose name the Builder stores under the "component" argument.
 * onCreateView creates a ReactRootView and starts that component in it. handleKeyUp restarts the
 * same component on the menu key once the view exists.
 */
package com.zenroro.club.sv.rn;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.zenroro.club.sv.base.ui.view.BaseFragment;

/**
 * 承载React Native页面(组件名在参数component中)
 */
public class ReactFragment extends BaseFragment {
    private ReactRootView rootView;

    /**
     * build is what sets the component argument that onCreateView and handleKeyUp both read back.
     */
    public static class Builder {
        private final String component;

        public Builder(String component) {
            this.component = component;
        }

        public ReactFragment build() {
            ReactFragment fragment = new ReactFragment();
            Bundle args = new Bundle();
            args.putString("component", component);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = new ReactRootView(getContext());
        rootView.startReactApplication(getArguments().getString("component"));
        return rootView;
    }

    /**
     * 菜单键重新加载页面(RN调试)
     */
    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        // rootView is null until onCreateView runs, so until then the key is left unhandled and
        // the method returns false.
        if (keyCode == KeyEvent.KEYCODE_MENU && rootView != null) {
            rootView.startReactApplication(getArguments().getString("component"));
            return true;
        }
        return false;
    }
}
