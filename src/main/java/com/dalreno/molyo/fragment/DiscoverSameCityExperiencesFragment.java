/*
 * Shows a pull-to-refresh list of same-city experiences and opens a camera-or-gallery choice for a
 * new one. onViewCreated builds the list, loads page 1 and wires pull-to-refresh. A receiver
 * registered in onPageShow clears and reloads the list on either of two broadcasts. A preference
 * listener is active between onPageStart and onPageStop. onActivityResult turns a camera photo
 * (request 100) or chooser paths (request 102) into a new experience.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.ExperiencesListActivity;
import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.Experience;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.fragment.common.BaseNetworkFragment;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.DialogHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.NetworkUtils;
import com.dalreno.molyo.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;

public class DiscoverSameCityExperiencesFragment extends BaseNetworkFragment {

    PullToRefreshListView listView;
    ExperiencesListActivity.ExpeListAdapter adapter;
    View emptyView;

    SameCityExperiencesReceiver actionReceiver;
    PagedListLoader<PagedResult<Experience>> pageLoader;
    View footerView;

    /**
     * Checked in onActivityResult for request 100, where it is used only if it still names an
     * existing regular file.
     */
    File tempImageFile;    // 拍照时候的临时图片

    /**
     * Kept in a field so that onPageStop can unregister the same instance that onPageStart
     * registered.
     */
    SharedPreferences.OnSharedPreferenceChangeListener prefListener = new CityChangeListener(this);

    public static Fragment newInstance() {
        Fragment fragment = new DiscoverSameCityExperiencesFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discover_city_expes, null);
    }

    @Override
    public void onInitView(View fragmentView) {
        listView = (PullToRefreshListView) fragmentView.findViewById(R.id.listview);
        adapter = new ExperiencesListActivity.ExpeListAdapter(this,getAppContext(),"experiences_of_other_user");
        listView.setAdapter(adapter);
        emptyView = fragmentView.findViewById(R.id.empty_view);
        // The new_expe_imgv view gets a listener that holds this fragment.
        fragmentView.findViewById(R.id.new_expe_imgv).setOnClickListener(new RefreshClickListener(this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        onInitView(view);
        loadData();

        AppHelper.setupPullToRefresh(getAppContext(), listView, new RefreshRunnable(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageShow() {
        // Only one registration is made while the field is set. The receiver is registered under
        // two filters.
        if(actionReceiver!=null)return;
        actionReceiver = new SameCityExperiencesReceiver();
        getAppContext().registerReceiver(actionReceiver,new IntentFilter("ACTION_I_delete_or_edit_or_publish_new_experience"));
        getAppContext().registerReceiver(actionReceiver,new IntentFilter("ACTION_refresh_ui"));
    }

    @Override
    public void onStartLoading() {
        if(actionReceiver!=null)getAppContext().unregisterReceiver(actionReceiver);
    }

    class SameCityExperiencesReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action!=null)handleAction(action);
        }
    }

    /**
     * Both actions clear and reload the list. Any other action is ignored.
     */
    private void handleAction(String action){
        if(action.equals("ACTION_I_delete_or_edit_or_publish_new_experience")){
            reloadFromAction();
        }else if(action.equals("ACTION_refresh_ui")){
            reloadFromAction();
        }
    }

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
     * Clears the items first, so page 1 replaces the old rows instead of being added to them.
     */
    protected void reloadData() {
        adapter.clearItems();
        loadData();
    }

    private void reloadFromAction(){
        adapter.clearItems();
        loadData();
    }

    public void loadData() {
        // With a network, the success state is shown before the load. Without one, the error state
        // gets a runnable to reload.
        if(NetworkUtils.isNetworkAvailable(getAppContext())){
            showSuccess();
            loadPage();
        }else{
            showNetworkError(new ReloadRunnable(this));
        }
    }

    public void loadPage(){
        // The loader and its footer are built once and then reused for every later loadPage.
        if(pageLoader==null){
            footerView = getLayoutInflater(null).inflate(R.layout.layout_listview_footer, null);
            pageLoader = new SameCityExperiencesLoader(DiscoverSameCityExperiencesFragment.this,getAppContext(),listView.getRefreshableView(),footerView);
        }
        pageLoader.loadPage(1);
    }

    protected void openPhotoSelection() {
        DialogHelper.showCameraOrFileDialog(getAppContext(), new DiscoverSameCityPhotoDialogListener(this),
                new DiscoverSameCityPickDialogListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("requestCode=" + requestCode + ",resultcode=" + resultCode);
        switch (requestCode) {
            case 100: {   //camera 拍照完成
                // Logs the temp file path and whether it exists, or "null" if none is set,
                // whatever the result code.
                Logger.log("resultCode=" + resultCode + ", tempResultImageFile=" + (tempImageFile == null ? ("null") : (tempImageFile.getAbsolutePath() + ", exists?" + tempImageFile.exists())));
                if (resultCode == Activity.RESULT_OK) {
                    Uri resultUri = null;

                    // The new experience starts only on RESULT_OK with the temp file still in
                    // place.
                    if (tempImageFile != null && tempImageFile.isFile() && tempImageFile.exists()) {
                        resultUri = Uri.fromFile(tempImageFile);
                    }

                    if (resultUri != null) {
                        Logger.log("will goto new expe");
                        AppHelper.startNewExperience(getAppContext(), resultUri);
                    }

                }
                // Logged for every camera result, including cancelled ones.
                Logger.log("new expe end");
                break;
            }
            case 102:{   // images picked in the chooser
                if(resultCode==Activity.RESULT_OK){
                    // Nothing is started for null or empty paths. Otherwise all paths are passed
                    // on together.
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
