/*
 * Shows a paged, pull-to-refresh list of experiences to a logged-in user, and a login panel with a
 * button to anyone else. onViewCreated sets which panels are visible, binds the login button and
 * builds the list. Only when logged in does it then load page 1 through a loader it creates once
 * and reuses. While the page is shown, a broadcast receiver reloads the list when an experience
 * changes, and clears and re-checks the list on login or logout. onActivityResult turns a camera
 * shot (request 100) or chooser paths (request 102) into a new experience.
 */
package com.dalreno.molyo.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.ExperiencesListActivity;
import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.fragment.common.BaseNetworkFragment;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.DialogHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.NetworkUtils;
import com.dalreno.molyo.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;

public class DiscoverFriendTrendsFragment extends BaseNetworkFragment{
    PullToRefreshListView listView;
    View footerView;
    View emptyView;

    ExperiencesListActivity.ExpeListAdapter adapter;
    PagedListLoader pageLoader;

    FriendTrendsReceiver actionReceiver;

    /**
     * Read only in onActivityResult for request code 100, and used there only if it still names an
     * existing regular file.
     */
    File tempImageFile;    // 拍照时候的临时图片

    boolean refreshPending = false;

    public static Fragment newInstance() {
        return new DiscoverFriendTrendsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discover_trends, null);
    }

    private void bindLoginButton(View root){
        Button loginBtn = (Button) root.findViewById(R.id.login_btn);
        loginBtn.setOnClickListener(new FriendTrendsOpenClickListener(this));
    }

    /**
     * Must run before loadContent, because loadPage hands listView and footerView to the loader it
     * creates.
     */
    public void initViews(View root){
        listView = (PullToRefreshListView) root.findViewById(R.id.listview);
        footerView = getLayoutInflater(null).inflate(R.layout.layout_listview_footer, null);
        emptyView = root.findViewById(R.id.empty_view);
        // The third argument is passed to the adapter as this exact string.
        adapter = new ExperiencesListActivity.ExpeListAdapter(this,getAppContext(),"experiences_of_other_user");
        listView.setAdapter(adapter);
        // A pull on the list runs the given runnable, which holds this fragment.
        AppHelper.setupPullToRefresh(getAppContext(), listView, new DiscoverFriendTrendsRefreshRunnable(this));

        root.findViewById(R.id.new_expe_imgv).setOnClickListener(new DiscoverFriendTrendsAddClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the login state on every resume, so a login or logout made while the fragment
        // was hidden shows up here. If getView() is still null, updateLoginState only logs.
        updateLoginState(getView(),AppHelper.isLoggedIn(getAppContext()));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This visibility pass runs before initViews. Content is loaded only if the user is logged
        // in.
        updateLoginState(view,AppHelper.isLoggedIn(getAppContext()));
        bindLoginButton(view);
        initViews(view);
        if(AppHelper.isLoggedIn(getAppContext())){
            loadContent();
        }
    }

    private void updateLoginState(View root,boolean state){
        // Called from onResume and from the broadcast handler as well as from onViewCreated, so
        // the view can be gone or the fragment detached. Then it logs both conditions and changes
        // nothing.
        if(root==null||(!isAdded())){
            Logger.logError("view==null?"+(root==null)+", isAdded()?"+isAdded());
            return;
        }
        // With state true, login_view and new_expe_imgv are shown and not_login_view is hidden.
        // With state false it is the reverse.
        root.findViewById(R.id.login_view).setVisibility(state?View.VISIBLE:View.GONE);
        root.findViewById(R.id.new_expe_imgv).setVisibility(state?View.VISIBLE:View.GONE);
        root.findViewById(R.id.not_login_view).setVisibility(state?View.GONE:View.VISIBLE);
    }

    public void loadContent(){
        // With a network, the success state is shown before page 1 is requested. Without one, the
        // error state gets a runnable that can retry from this fragment.
        if(NetworkUtils.isNetworkAvailable(getAppContext())){
            showSuccess();
            loadPage();
        }else{
            showNetworkError(new FriendTrendsRefreshRunnable(this));
        }
    }

    public void loadPage(){
        // The loader is built once and then reused, so each later call only reloads page 1 into
        // the same list and footer.
        if(pageLoader==null)
            pageLoader = new DiscoverFriendTrendsLoader(DiscoverFriendTrendsFragment.this,getAppContext(),listView.getRefreshableView(),footerView);
        pageLoader.loadPage(1);
    }

    @Override
    public void onPageShow() {
        // Guards against registering twice when the page is shown again. The one receiver is
        // registered under two filters, and a single unregisterReceiver removes both.
        if(actionReceiver!=null)return;
        actionReceiver = new FriendTrendsReceiver();
        getAppContext().registerReceiver(actionReceiver,new IntentFilter("ACTION_I_delete_or_edit_or_publish_new_experience"));
        getAppContext().registerReceiver(actionReceiver,new IntentFilter("ACTION_I_login_or_logout"));
    }

    @Override
    public void onStartLoading() {
        // Setting the field to null lets the next onPageShow register the receiver again.
        if(actionReceiver!=null){
            getAppContext().unregisterReceiver(actionReceiver);
            actionReceiver = null;
        }
    }

    class FriendTrendsReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A broadcast that has no action is ignored.
            if(action!=null)handleAction(action);
        }
    }

    private void handleAction(String action){
        if(action.equals("ACTION_I_delete_or_edit_or_publish_new_experience")){
            reloadAdapter();
        }else if(action.equals("ACTION_I_login_or_logout")){
            // The list is cleared on every login or logout. After a logout it therefore stays
            // empty, because loadPage is skipped while logged out.
            adapter.clearItems();
            updateLoginState(getView(),AppHelper.isLoggedIn(getAppContext()));
            if(AppHelper.isLoggedIn(getAppContext())){
                loadPage();
            }
        }
    }

    /**
     * Registered through ToastUtils in onPageStart and removed in onPageStop, so it only listens
     * while the page is started.
     */
    SharedPreferences.OnSharedPreferenceChangeListener prefListener = new DiscoverFriendTrendsPreferenceListener(this);

    @Override
    public void onPageStart() {
        super.onPageStart();
        ToastUtils.registerPrefListener(getAppContext(),prefListener);
    }

    @Override
    public void onPageStop() {
        super.onPageStop();
        ToastUtils.unregisterPrefListener(getAppContext(),prefListener);
    }

    /**
     * Clears the items first so that page 1 replaces the list instead of adding to it.
     */
    protected void reloadAdapter() {
        adapter.clearItems();
        loadPage();
    }

    protected void openPhotoSelection() {
        // Each dialog listener holds this fragment, so the choice it handles can reach back into
        // it.
        DialogHelper.showCameraOrFileDialog(getAppContext(), new DiscoverFriendTrendsCameraDialogListener(this),
                new DiscoverFriendTrendsGalleryDialogListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("requestCode=" + requestCode + ",resultcode=" + resultCode);
        switch (requestCode) {
            // Nothing happens unless the result is OK and the temp file is still a regular file.
            // isFile already implies that it exists.
            case 100:{   //camera 拍照完成
                if (resultCode == Activity.RESULT_OK) {
                    Uri resultUri = null;

                    if (tempImageFile != null && tempImageFile.isFile() && tempImageFile.exists()) {
                        resultUri = Uri.fromFile(tempImageFile);
                    }

                    if (resultUri != null) {
                        AppHelper.startNewExperience(getAppContext(), resultUri);
                    }

                }
                break;
            }
            case 102:{   // images picked in the chooser
                if(resultCode==Activity.RESULT_OK){
                    // Nothing is started for a null or empty list of paths. Otherwise every path
                    // is passed on together.
                    ArrayList<String> paths = data.getStringArrayListExtra("paths");
                    Logger.log("chooser,paths="+paths);
                    if(paths!=null&&paths.size()>0){
                        AppHelper.startNewExperienceWithPaths(getAppContext(),paths);
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
