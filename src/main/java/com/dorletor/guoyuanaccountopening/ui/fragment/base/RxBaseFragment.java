/*
 * Base fragment that inflates the subclass layout, binds ButterKnife views, then calls initView
 * and then initData, and unbinds when the view is destroyed. Subclasses must return a layout id
 * and may assign loadingDialog so that dismissDialog can close it.
 */
package com.dorletor.guoyuanaccountopening.ui.fragment.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle.components.support.RxFragment;

import butterknife.ButterKnife;

public abstract class RxBaseFragment extends RxFragment {

    /** 页面的加载框 */
    protected Dialog loadingDialog;

    public abstract int getContentViewId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewId(), container, false);
        // Binding comes before initView so bound fields are already usable there; the inflated
        // view is not attached to container yet.
        ButterKnife.bind(this, view);
        initView(savedInstanceState);
        initData(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view references so they are not held after the view is gone.
        ButterKnife.unbind(this);
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
