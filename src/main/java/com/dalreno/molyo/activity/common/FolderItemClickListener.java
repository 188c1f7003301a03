/*
 * Switches the image chooser to the folder picked in the folder popup, closing the popup before
 * the switch.
 */
package com.dalreno.molyo.activity.common;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.util.Logger;

class FolderItemClickListener implements AdapterView.OnItemClickListener {

    final MultiImgChooserActivity activity;

    FolderItemClickListener(MultiImgChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.folderPopup.dismiss();
        Logger.log("onItemClick=" + position);
        // 切换文件夹
        MultiImgChooserActivity.FolderPanel.ImageViewHolder vh = (MultiImgChooserActivity.FolderPanel.ImageViewHolder) view.getTag();
        activity.showFolder(vh.folder);
    }
}
