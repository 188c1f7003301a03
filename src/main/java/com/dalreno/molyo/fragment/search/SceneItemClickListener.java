/*
 * Treats a tap in the primary list as a scene choice. The row view's tag is the SearchScene that
 * SceneListAdapter stored there. The scene listener is notified first, if one is set, and only
 * then is the scene id recorded on the fragment.
 */
package com.dalreno.molyo.fragment.search;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.bean.CategoryScene;

class SceneItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final SearchFilterFragment fragment;

    SceneItemClickListener(SearchFilterFragment searchfilterfragment)
    {
        fragment = searchfilterfragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        fragment.primaryList.setItemChecked(i, true);
        CategoryScene.SearchScene searchscene = (CategoryScene.SearchScene)view.getTag();
        if(fragment.sceneListener != null)
            fragment.sceneListener.onSceneSelected(searchscene);
        // Set after the callback, so a listener that reads the fragment still sees the previous
        // selectedSceneId.
        fragment.selectedSceneId = searchscene.id;
    }
}
