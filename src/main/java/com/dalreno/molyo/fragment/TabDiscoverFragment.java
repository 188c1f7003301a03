/*
 * Hosts the discover tab: it inflates its layout, binds the new_expe_imgv view to a
 * TabDiscoverClickListener, and places a DiscoverHotExperienceFragment in the R.id.content child
 * container. canGoBack shows the dialog from DialogHelper.showCameraOrFileDialog and passes it two
 * listener objects that hold this fragment. Results come back through onActivityResult. Request
 * code 100 reads an image file from tempResultImageFile, and request code 102 reads a list of
 * paths. When either one is usable, it opens the new-experience screen with request code 10.
 */
package com.dalreno.molyo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.DialogHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.fragment.common.BaseNetworkFragment;

import java.io.File;
import java.util.ArrayList;

public class TabDiscoverFragment extends BaseNetworkFragment {
    @InjectView(R.id.new_expe_imgv)
    View new_expe_imgv;
    public TabDiscoverFragment() {
    }

    /**
     * Read only in the request-code-100 branch of onActivityResult and never assigned in this
     * class, so it stays null unless set from outside; while null, no image is forwarded.
     */
    File tempResultImageFile;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's own root layout params are ignored; widget
        // setup runs here instead of in onViewCreated.
        View v = inflater.inflate(R.layout.fragment_tab_discover, null);
        onInitView(v);
        return v;
    }


    @Override
    public void onInitView(View v) {
        // Injection must come before the setOnClickListener call below, which would otherwise find
        // new_expe_imgv still null.
        ButterKnife.inject(this, v);

        new_expe_imgv.setOnClickListener(new TabDiscoverClickListener(this));
        final Fragment discoverFragment = DiscoverHotExperienceFragment.newInstance();
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Uses replace rather than add, so if this runs again the container still holds a single
        // child fragment.
        ft.replace(R.id.content, discoverFragment);
        ft.commit();

    }

    protected void canGoBack() {
        TabDiscoverPhotoDialogListener listener = new TabDiscoverPhotoDialogListener(this);
        TabDiscoverPickDialogListener pickListener = new TabDiscoverPickDialogListener(this);
        DialogHelper.showCameraOrFileDialog(getAppContext(), listener, pickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("requestCode="+requestCode+",resultcode="+resultCode);
        switch (requestCode) {
            case 100:
                Logger.log("resultCode="+resultCode+", tempResultImageFile=" +
                        (tempResultImageFile==null? "null":(tempResultImageFile.getAbsolutePath()+", exists?"+tempResultImageFile.exists())));
                if (resultCode == Activity.RESULT_OK) {
                    Uri imageUri = null;
                    // The file is forwarded only when it exists as a regular file; a missing file
                    // ends with just the log line below.
                    if (tempResultImageFile != null && tempResultImageFile.isFile() && tempResultImageFile.exists()) {
                        imageUri = Uri.fromFile(tempResultImageFile);
                    }
                    if (imageUri != null) {
                        Logger.log("will goto new expe");
                        // Passes a file Uri and a null path list; the 102 branch passes the
                        // reverse, so each call hands over exactly one source.
                        AppHelper.startNewExperienceForResult(getAppContext(), imageUri,null,10);
                    }

                }
                Logger.log("new expe end");
                break;
            case 102:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> paths = data.getStringArrayListExtra("paths");
                    Logger.log("chooser,paths="+paths);
                    // A null or empty list starts nothing; one selected path, for example, gives a
                    // list of size 1 and opens the new-experience screen.
                    if (paths!=null && paths.size()>0) {
                        AppHelper.startNewExperienceForResult(getAppContext(), null, paths, 10);
                    }
                }
                break;
        }
    }


}
