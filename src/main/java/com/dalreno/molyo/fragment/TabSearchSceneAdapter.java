/*
 * Adapter for search scenes. Each row is a wide image loaded through Universal Image Loader with
 * the big horizontal options, and the scene object is set as the row's tag so the click listener
 * can read it.
 */
package com.dalreno.molyo.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.CategoryScene.SearchScene;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.view.adapter.base.BaseListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

class TabSearchSceneAdapter extends BaseListAdapter<SearchScene> {
    final TabSearchFragment fragment;

    TabSearchSceneAdapter(TabSearchFragment fragment, Context context, List<SearchScene> list) {
        super(context, list);
        this.fragment = fragment;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        SearchScene data = getItem(position);
        LayoutInflater inflater = getInflater();
        // Each call inflates a fresh row and ignores convertView, so no view is recycled.
        View view = inflater.inflate(R.layout.layout_tab_search_scene_item, null);
        ImageView imgv = (ImageView) view.findViewById(R.id.imgv);
        ImageLoader.getInstance().displayImage(data.img, imgv, ImageOptions.bigHorizontalOptions);
        view.setTag(data);
        return view;
    }
}
