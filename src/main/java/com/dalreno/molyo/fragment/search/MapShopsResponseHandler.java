/*
 * Handles the reply to SearchInMapFragment's shop request. Both the success path and the failure
 * path first hide the progress indicator and clear the fragment's requestingShops flag. A JSON
 * reply is parsed with Gson and, when it holds shops, goes to updateShopMarkers. A failure is
 * logged with its status code, body and throwable, then shown to the user as a network error.
 */
package com.dalreno.molyo.fragment.search;

import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.bean.ListResult;
import com.dalreno.molyo.bean.MolyoResult;

import org.apache.http.Header;

class MapShopsResponseHandler extends ApiClient.JsonResponseHandler
{

    final SearchInMapFragment fragment;

    MapShopsResponseHandler(SearchInMapFragment searchinmapfragment)
    {
        super();
        fragment = searchinmapfragment;
    }

    @Override
    public void handleJson(String jsonString)
    {
        fragment.hideProgress();
        fragment.requestingShops = false;
        // Gson needs the full generic type to build the nested result, and MapShopsTypeToken
        // captures it; a null result simply skips the update below.
        MolyoResult result = (MolyoResult)ApiClient.gson.fromJson(jsonString, (new MapShopsTypeToken(this)).getType());
        // Markers change only for a successful result with a non-empty list, so an empty or
        // unsuccessful reply leaves the current markers untouched.
        if(result != null && result.isSuccess() && result.body != null && ((ListResult)result.body).list.size() > 0)
            fragment.updateShopMarkers(((ListResult)result.body).list);
    }

    @Override
    public void onFailure(int statusCode, Header headers[], String responseString, Throwable throwable)
    {
        fragment.hideProgress();
        fragment.requestingShops = false;
        // The log line joins the values as statusCode=..., responseString=..., throwable=... for
        // one-line inspection.
        Logger.error((new StringBuilder("statusCode=")).append(statusCode).append(",responseString=").append(responseString).append(",throwable=").append(throwable.toString()).toString());
        AppHelper.showNetworkError(fragment.getAppContext(), statusCode, headers, responseString, throwable);
    }
}
