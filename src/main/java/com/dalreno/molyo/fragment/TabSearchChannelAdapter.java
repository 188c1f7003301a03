/*
 * Adapter for search channels. Each row shows the channel's image, loaded as a medium circle
 * through Universal Image Loader, together with its name, and carries the channel object as its
 * tag.
 */
package com.dalreno.molyo.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.CategoryScene.SearchChannel;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.view.adapter.base.BaseListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

class TabSearchChannelAdapter extends BaseListAdapter<SearchChannel> {
    final TabSearchFragment fragment;

    TabSearchChannelAdapter(TabSearchFragment fragment, Context context, List<SearchChannel> list) {
        super(context, list);
        this.fragment = fragment;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        SearchChannel data = getItem(position);
        LayoutInflater inflater = getInflater();
        // A fresh row is inflated on every call and convertView is not used, so each row's views
        // always match its position.
        View view = inflater.inflate(R.layout.layout_tab_search_category_item, null);
        ImageView imgv = (ImageView) view.findViewById(R.id.imgv);
        Logger.debug("data.img=" + data.img);
        ImageLoader.getInstance().displayImage(data.img, imgv, ImageOptions.mediumCircleOptions);
        TextView txtv = (TextView) view.findViewById(R.id.txtv);
        txtv.setText(data.name);
        // The channel click listener reads the channel back from this tag rather than from the
        // position.
        view.setTag(data);
        return view;
    }
}
