/*
 * Parses the hot-keyword reply requested by SearchByKeywordActivity.loadHotWords and decides which
 * panel the activity shows. A non-empty list fills the grid and shows the hot words; anything else
 * switches to the results panel. HotWordsResultType supplies the nested generic type Gson needs.
 */
package com.dalreno.molyo.activity.search;

import android.widget.GridView;

import com.dalreno.molyo.bean.ListResult;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.util.ApiClient;

import org.apache.http.Header;

class HotWordsResponseHandler extends ApiClient.JsonResponseHandler {
    final SearchByKeywordActivity activity;
    final GridView gridView;

    HotWordsResponseHandler(SearchByKeywordActivity activity, GridView gridView) {
        this.activity = activity;
        this.gridView = gridView;
    }

    @Override
    public void handleJson(String json) {
        MolyoResult<ListResult<Other.HotSearchWord>> hotWords = ApiClient.gson.fromJson(json, new HotWordsResultType(this).getType());
        // Each check guards the next dereference; a failed result, missing body, missing list or
        // zero words all fall through to the results panel.
        if (hotWords != null && hotWords.isSuccess() && hotWords.body != null && hotWords.body.list != null && hotWords.body.list.size() > 0) {
            // HotWordsAdapter is an inner class, so it is created through the activity instance.
            SearchByKeywordActivity.HotWordsAdapter adapter = activity.new HotWordsAdapter(activity.getContext(), hotWords.body.list);
            gridView.setAdapter(adapter);
            activity.showHotWordsView();
        } else
            activity.showResultView();
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

    }
}
