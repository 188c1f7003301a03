/*
 * Adds four state views to BaseActivity (content, loading, load failure and network error) and
 * shows at most one of them for the current load state. loadData checks connectivity, calls the
 * callback's onStart and hands the request to ApiClient wrapped in a NetRequestCallback. A
 * ResultCallback subclass supplies request and onResult, and its default handlers switch the
 * screen between the state views. The state views are looked up again after every setContentView,
 * and retry re-runs handleIntent on the current intent.
 */
package com.dalreno.molyo.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.fragment.common.BaseNetworkFragment;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.NetworkUtils;

import org.apache.http.Header;

public abstract class BaseNetWorkActivity extends BaseActivity {

    /**
     * Starts at success, and bindStateViews resets it to success each time.
     */
    BaseNetworkFragment.LoadState loadState = BaseNetworkFragment.LoadState.success;

    View successView;
    View networkErrorView;
    View loadingView;
    View loadFailView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindStateViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindStateViews();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Inner class, so its handlers call this activity's showLoading, showSuccess and error views
     * directly.
     */
    public abstract class ResultCallback<S> {

        public void onStart() {
            showLoading();
        }

        public void onFinish() {
        }

        public void onShowSuccess() {
            showSuccess();
        }

        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            Logger.error("statusCode=" + statusCode + ",responseString=" + responseString + ",throwable=" + throwable.toString());
            AppHelper.showNetworkError(getContext(), statusCode, headers, responseString, throwable);
            showNetworkError(new ServerErrorRetryListener(this));
        }

        public void onNetworkError() {
            showNetworkError(new NetworkErrorHandler(this));
        }

        public void onServerError(String errmsg) {
            showServerError(errmsg);
        }

        /**
         * 网络完成下载
         */
        public abstract void onResult(MolyoResult<S> result);

        /**
         * True for a null result, for a result whose isSuccess is false, or for one with a null
         * body.
         */
        public boolean isInvalid(MolyoResult<S> result) {
            return result == null ||
                    !result.isSuccess() ||
                    result.body == null;
        }

        /**
         * 网络请求
         */
        public abstract MolyoResult<S> request(String responseBody);

        /**
         * Re-runs handleIntent with the intent that started the screen; for a subclass that loads
         * in handleIntent, this repeats the first load.
         */
        public void retry() {
            handleIntent(getIntent());
        }
    }

    /**
     * With no connection, onNetworkError runs without onStart, so the loading view is skipped and
     * the network error view appears directly.
     */
    public <T> void loadData(String url, ResultCallback<T> callback) {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            callback.onStart();
            ApiClient.get2(url, new NetRequestCallback(this, callback));
        } else {
            callback.onNetworkError();
        }
    }

    /**
     * Runs after every setContentView. An id missing from the layout leaves its field null, and
     * setState then skips that view.
     */
    public void bindStateViews() {
        // Resetting to success lets the layout's own visibility stand: a following showSuccess
        // returns early and changes nothing until a different state has been set.
        loadState = BaseNetworkFragment.LoadState.success;
        successView = findViewById(R.id.success_view);
        loadingView = findViewById(R.id.include_loading);
        loadFailView = findViewById(R.id.include_load_fail);
        networkErrorView = findViewById(R.id.include_network_error);
    }

    /**
     * Setting the current state again returns at once. Otherwise all four views are hidden and
     * only the view for the new state is shown; for example, going from loading to server_error
     * hides include_loading and shows include_load_fail.
     */
    private void setState(BaseNetworkFragment.LoadState newstate) {
        if(loadState == newstate) {
            return;
        }
        loadState = newstate;

        if (successView != null) successView.setVisibility(View.GONE);
        if (loadingView != null) loadingView.setVisibility(View.GONE);
        if (loadFailView != null) loadFailView.setVisibility(View.GONE);
        if (networkErrorView != null) networkErrorView.setVisibility(View.GONE);

        switch (loadState) {
            case success:
                if (successView != null) successView.setVisibility(View.VISIBLE);
                break;
            case loading:
                if (loadingView != null) loadingView.setVisibility(View.VISIBLE);
                break;
            case server_error:
                if (loadFailView != null)loadFailView.setVisibility(View.VISIBLE);
                break;
            case network_error:
                if (networkErrorView != null)networkErrorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The given retry Runnable is wrapped in a NetworkRetryListener and set as the click listener
     * of the whole error view, and the view's progress bar is set INVISIBLE.
     */
    public void showNetworkError(Runnable retryListener) {
        setState(BaseNetworkFragment.LoadState.network_error);

        if(networkErrorView != null) {
            View progressbar = networkErrorView.findViewById(R.id.progressbar);
            progressbar.setVisibility(View.INVISIBLE);
            networkErrorView.setOnClickListener(new NetworkRetryListener(this, retryListener));
        }
    }

    /**
     * Overrides BaseActivity's showLoading, which opens the progress dialog there; in these
     * screens it switches to the loading view instead.
     */
    public void showLoading() {
        setState(BaseNetworkFragment.LoadState.loading);
    }

    public void showLoadingView() {
        showLoading();
    }

    /**
     * Replaces BaseActivity's dialog-hiding hideLoading, so here it shows the content view and
     * leaves any progress dialog open.
     */
    @Override
    public void hideLoading() {
        showSuccess();
    }

    /**
     * The message is written before the state switch. A null errmsg leaves whatever text the view
     * already had.
     */
    public void showServerError(String errmsg) {
        if(loadFailView != null) {
            TextView txtv = (TextView) loadFailView.findViewById(R.id.txtv);
            if (txtv != null && errmsg != null) {
                txtv.setText(errmsg);
            }
        }
        setState(BaseNetworkFragment.LoadState.server_error);
    }

    public void showSuccess() {
        setState(BaseNetworkFragment.LoadState.success);
    }

}
