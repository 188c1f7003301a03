/*
 * Base for the app's screens. onCreate runs registerReceivers and then initData, each
 * setContentView wires the toolbar back button, and onDestroy dismisses any progress dialog before
 * calling unregisterReceivers and releaseResources. Most hooks are either empty or forward along a
 * chain of alias names to one final hook, so a subclass can override whichever name it likes and
 * every alias reaches it. onResume runs a pending after-login task and reports page start and
 * resume to App and MobclickAgent, and onPause reports the matching end and pause. One
 * ProgressDialog is shared by all the show and hide helpers.
 */
package com.dalreno.molyo.activity.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dalreno.molyo.App;
import com.dalreno.molyo.R;
import com.dalreno.molyo.util.AppHelper;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Subclasses call super.onCreate before setContentView, so registerReceivers and initData run
     * before any view of the layout exists.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceivers();
        initData();
    }

    public void initState(Bundle savedInstanceState) {

    }

    /**
     * 初始化view
     */
    public void initViews() {

    }

    public void initView() {
        initViews();
    }

    public void setupViews() {
        initViews();
    }

    /**
     * Intent传参处理; screens override one of these names, and a retry (handleIntent) reaches it.
     */
    public void handleIntent(Intent intent) {
        readIntent(intent);
    }

    public void readIntent(Intent intent) {
        readExtras(intent);
    }

    public void readExtras(Intent intent) {
        readIntentExtras(intent);
    }

    public void readIntentExtras(Intent intent) {
        loadIntentExtras(intent);
    }

    public void loadIntentExtras(Intent intent) {
        parseIntent(intent);
    }

    public void parseIntent(Intent intent) {

    }

    /**
     * 初始化data：跟数据有关的初始化工作放于此处
     */
    public void initData() {

    }

    /**
     * 注册广播：初次启动时进行
     */
    public void registerReceivers() {
        registerListeners();
    }

    public void registerListeners() {
        registerPrefListener();
    }

    public void registerPrefListener() {

    }

    /**
     * 注销广播；最后关闭时进行
     */
    public void unregisterReceivers() {
        unregisterListeners();
    }

    public void unregisterListeners() {
        unregisterPrefListener();
    }

    public void unregisterPrefListener() {

    }

    /**
     * 释放资源
     */
    public void releaseResources() {

    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public void closeActivity() {
        finish();
    }

    public void closeActivity(View v) {
        finish();
    }

    /**
     * The back button is wired only after the layout is in place; a layout without
     * toolbar_backView gets no listener and raises no error.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setupBackButton();
    }

    public void setContentView(View view) {
        super.setContentView(view);
        setupBackButton();
    }

    protected void setupBackButton() {
        View backView = findViewById(R.id.toolbar_backView);
        if (backView != null) {
            backView.setOnClickListener(new BackClickListener(this));
        }
    }

    /**
     * Pending task set by requireLogin; it stays set across resumes until one of them finds a
     * logged-in user.
     */
    private Runnable afterLogin;

    /**
     * Opens the login screen; afterLogin runs when this screen comes back with a user logged in.
     */
    public void requireLogin(Runnable afterLogin) {
        this.afterLogin = afterLogin;
        AppHelper.startLoginActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The field is cleared before the task runs, so a task that calls requireLogin again keeps
        // its new task instead of having it wiped. If the login screen returns without a login,
        // the task waits for a later resume.
        if (afterLogin != null && AppHelper.isLoggedIn(this)) {
            Runnable task = afterLogin;
            afterLogin = null;
            task.run();
        }
        App.activityResumed();
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        App.activityPaused();
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }

    /**
     * Null whenever no dialog is held; dismissProgress resets it so the next show builds a new
     * dialog.
     */
    private ProgressDialog progressDialog = null;

    public void dismissProgress() {
        if(progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    public void showProgress() {
        showProgress("", "", true);
    }

    public void showProgressDialog() {
        showProgress();
    }

    public void showLoadingDialog() {
        showProgress();
    }

    public void showLoading() {
        showProgress();
    }

    public void hideProgressDialog() {
        dismissProgress();
    }

    public void hideLoading() {
        dismissProgress();
    }

    public void showWaitDialog(String title, String msg, boolean cancelable) {
        showProgress(title, msg, cancelable);
    }

    public void showProgress(String msg) {
        showProgress("", msg, true);
    }

    public void showProgress(boolean cancelable) {
        showProgress("", "", cancelable);
    }

    /**
     * A dialog is built only when none exists, so while one is held a later call with other
     * arguments reuses it. For example, showProgress("A", "x", true) followed by showProgress("B",
     * "y", false) still shows title A, message x and a cancelable dialog. A touch outside never
     * cancels it, and nothing is shown once the activity is finishing, although the dialog object
     * is still kept.
     */
    public void showProgress(String title, String msg, boolean cancelable) {
        if(progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle(title);
            progressDialog.setMessage(msg);
            progressDialog.setCancelable(cancelable);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if(!isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed here too, so it does not outlive the activity's window.
        super.onDestroy();
        dismissProgress();
        unregisterReceivers();
        releaseResources();
    }

}
