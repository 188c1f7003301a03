/*
 * Adapter that shows each SearchScene as a single text row built with the fragment's inflater. The
 * scene object itself is stored as the row view's tag, and SceneItemClickListener casts it back
 * when the row is tapped.
 */
package com.dalreno.molyo.fragment.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.CategoryScene;
import com.dalreno.molyo.view.adapter.base.BaseListAdapter;

import java.util.List;

class SceneListAdapter extends BaseListAdapter<CategoryScene.SearchScene>
{
    final SearchFilterFragment fragment;

    SceneListAdapter(SearchFilterFragment searchfilterfragment, Context context, List list)
    {
        super(context, list);
        fragment = searchfilterfragment;
    }

    @Override
    public View getItemView(int i, View view, ViewGroup viewgroup)
    {
        android.view.LayoutInflater layoutinflater = fragment.getInflater();
        // A fresh row is inflated on every call; the view passed in for reuse is ignored, and no
        // parent is given to the inflater.
        View view1 = layoutinflater.inflate(R.layout.layout_search_popup_channel_item, null);
        TextView textview = (TextView)view1.findViewById(R.id.txtv);
        CategoryScene.SearchScene searchscene = getItem(i);
        textview.setText(searchscene.name);
        // The tag must be the scene object, because the click listener reads the scene from here
        // rather than from the adapter position.
        view1.setTag(searchscene);
        return view1;
    }
}
