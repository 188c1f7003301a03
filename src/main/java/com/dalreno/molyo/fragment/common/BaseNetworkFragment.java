/*
 * Base fragment that switches its layout among four state views: success, loading, server error
 * and network error. It shows one of them and hides the rest. After the subclass view is created,
 * the four views are looked up by fixed ids, and any that a layout lacks are skipped. It also
 * keeps a hidden flag across recreation, reuses a single ProgressDialog, and reports page start
 * and end to Umeng analytics on resume and pause. Subclasses override its empty hooks for
 * arguments, views, registration and page lifecycle.
 */
package com.dalreno.molyo.fragment.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNetworkFragment extends Fragment {

    /**
     * Set from getActivity() in onAttach and returned by getAppContext, so it is null before
     * attach.
     */
    Context context;

    View successView;
    View loadingView;
    View serverErrorView;
    View networkErrorView;

    /**
     * Saved under the key "mVisible", so a recreated fragment that had been hidden can hide itself
     * again.
     */
    private boolean visible = true;
    private ProgressDialog progressDialog = null;

    public enum LoadState{
        success, network_error, loading, server_error,
    }
    /**
     * setState ignores a request for the state already held, so an early showSuccess leaves all
     * views untouched.
     */
    LoadState state = LoadState.success;
    List<StateViewHolder> stateViews = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the bundle is null and the fragment stays visible.
        if (savedInstanceState != null) {
            visible = savedInstanceState.getBoolean("mVisible");
        }
        // The subclass registration hook runs on every creation, before any hide transaction;
        // onUnregister in onDestroy is its counterpart.
        onRegister();
        if (!visible) {
            getFragmentManager()
                    .beginTransaction()
                    .hide(this)
                    .commit();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the state views as soon as the subclass's view exists, and resets the state to
        // success.
        canGoBack();
    }

    /**
     * 配置参数
     */
    public void onInitArgs(Bundle savedInstanceState) {}

    public void initArgs(Bundle args) {
        onInitArgs(args);
    }

    /**
     * readArguments and initArgs both lead to the onInitArgs hook, so subclasses override only
     * that hook.
     */
    public void readArguments(Bundle args) {
        initArgs(args);
    }

    /**
     * 加载并配置View
     */
    public void onInitView(View view) {}

    public void initView(View view) {
        onInitView(view);
    }

    /**
     * initViews and initView both lead to the onInitView hook, which subclasses override.
     */
    public void initViews(View view) {
        initView(view);
    }

    public Context getHostContext() {
        return getActivity();
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    public void onRegister() {}

    public void onUnregister() {}

    public LayoutInflater getInflater() {
        // Must be called only after onAttach, because it inflates from the context stored there.
        return LayoutInflater.from(getAppContext());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Keeps the flag that onSaveInstanceState writes in step with show and hide transactions.
        this.visible = !hidden;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("mVisible", this.visible);
        }
    }

    public Context getAppContext() {
        return context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = getActivity();
    }

    /**
     * 关闭ProgressDialog
     */
    public void dismissProgressDialog() {
        // Once the fragment is detached the call does nothing. After a dismiss the field is
        // cleared, so the next show builds a fresh dialog.
        if (progressDialog != null && isAdded()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void showDefaultProgressDialog() {
        showProgressDialog("", "", true);
    }

    /**
     * 显示进度框
     * @param title 标题
     * @param message 内容
     * @param cancelable 是可以被取消
     */
    public void showProgressDialog(String title, String message, boolean cancelable) {
        // Does nothing before attach or after the fragment is removed.
        if (getAppContext() != null && isAdded()) {
            // The dialog is built once and reused, so the title, message and cancelable values of
            // later calls are ignored until it is dismissed.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getAppContext());
                progressDialog.setTitle(title);
                progressDialog.setMessage(message);
                progressDialog.setCancelable(cancelable);//设置进度条是否可以按退回键取消
                progressDialog.setCanceledOnTouchOutside(false);
            }
            progressDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subclass hooks run first; the analytics page name is the concrete subclass's full
        // class name.
        onPageShow();
        onPageStart();
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the analytics page start in onResume under the same class name.
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The hooks run in this order on destroy, with unregistration last.
        onStartLoading();
        onPageStop();
        onUnregister();
    }

    public void onPageShow(){}
    public void onStartLoading(){}
    public void onPageStart(){}
    public void onPageStop(){}

    /**
     * Returns early and keeps the old view references when there is no view or the fragment is not
     * added, but the state is still reset first.
     */
    private void canGoBack() {
        this.state = LoadState.success;
        if (getView() == null || !isAdded()) {
            return;
        }
        successView = getView().findViewById(R.id.success_view);
        loadingView = getView().findViewById(R.id.include_loading);
        serverErrorView = getView().findViewById(R.id.include_load_fail);
        networkErrorView = getView().findViewById(R.id.include_network_error);
        // Cleared first so that repeated view creation does not pile up stale pairs.
        stateViews.clear();
        stateViews.add(new StateViewHolder(LoadState.success, successView));
        stateViews.add(new StateViewHolder(LoadState.loading, loadingView));
        stateViews.add(new StateViewHolder(LoadState.server_error, serverErrorView));
        stateViews.add(new StateViewHolder(LoadState.network_error, networkErrorView));
    }

    private void setState(LoadState state) {
        // Repeated requests for the current state are ignored; for example, calling showLoading
        // twice changes the views only once.
        if (this.state == state) {
            return;
        }
        this.state = state;
        // Every view is hidden before the target is shown, so at most one state view is visible
        // afterwards.
        if (successView != null) successView.setVisibility(View.GONE);
        if (loadingView != null) loadingView.setVisibility(View.GONE);
        if (serverErrorView != null) serverErrorView.setVisibility(View.GONE);
        if (networkErrorView != null) networkErrorView.setVisibility(View.GONE);

        switch (this.state) {
            case success:if (successView != null) successView.setVisibility(View.VISIBLE);break;
            case loading:if (loadingView != null) loadingView.setVisibility(View.VISIBLE);break;
            case network_error: if (networkErrorView != null) networkErrorView.setVisibility(View.VISIBLE);break;
            case server_error: if (serverErrorView != null) serverErrorView.setVisibility(View.VISIBLE);break;
        }
    }

    /**
     * 显示网络异常界面
     * @param retryAction 重试的操作
     */
    public void showNetworkError(final Runnable retryAction) {
        setState(LoadState.network_error);
        // Without a network error view the state is still recorded, but no retry handler is
        // attached.
        if (networkErrorView == null) return;
        // Hides any spinner left by an earlier retry tap; the error view must contain a
        // progressbar view.
        networkErrorView.findViewById(R.id.progressbar).setVisibility(View.INVISIBLE);
        // Each call replaces the click listener, so only the most recent retry action runs on tap.
        networkErrorView.setOnClickListener(new RetryClickListener(this, retryAction));
    }

    /**
     * showNoNetwork and showRetry both show the same network error view as showNetworkError.
     */
    public void showNoNetwork(Runnable retryAction) {
        showNetworkError(retryAction);
    }

    public void showRetry(Runnable retryAction) {
        showNetworkError(retryAction);
    }

    public void showLoading() {
        setState(LoadState.loading);
    }

    public void showProgress() {
        showLoading();
    }

    public void showServerError(String errorMsg) {
        if (serverErrorView != null) {
            // A null message or a missing text view leaves the layout's existing text, and the
            // text is set before the state switch.
            TextView txtv = (TextView)serverErrorView.findViewById(R.id.txtv);
            if (txtv != null && errorMsg != null) txtv.setText(errorMsg);
        }
        setState(LoadState.server_error);
    }

    public void showSuccess() {
        setState(LoadState.success);
    }

    /**
     * Pairs a load state with the view that canGoBack bound for it.
     */
    class StateViewHolder {
        LoadState state;
        View view;

        public StateViewHolder(LoadState state, View view) {
            super();
            this.state = state;
            this.view = view;
        }
    }
}
