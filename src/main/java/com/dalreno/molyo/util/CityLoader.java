/*
 * Starts HTTP GET requests through ApiClient that load a city list and per-city data. Each
 * response goes to its own handler class, which reports back through an AppHelper.Callback.
 * loadCityData resets the static counters and then issues six requests in turn, wrapping the given
 * ConfirmListener in a different cache listener for each one. The individual load methods can also
 * be called on their own.
 */
package com.dalreno.molyo.util;

import android.content.Context;

import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.bean.CityList;

public class CityLoader {
    static int attempt;
    static int maxAttempts;
    static boolean loading;

    public static void loadCityList(AppHelper.Callback<CityList> callback) {
	ApiClient.get(ApiUrls.AreaUrls.getEnabledCityList(), new CityListCallbackHandler(callback));
    }

    // fires all six per-city requests at once, each reporting to its own cache listener
    public static synchronized void loadCityData(Context context, String cityId,
	    AppHelper.ConfirmListener listener) {
	// Resets the shared static state to attempt 0 of 6 with loading off. The method is
	// synchronized, so two concurrent calls cannot interleave these writes.
	attempt = 0;
	maxAttempts = 6;
	loading = false;
	Logger.debug("cityId=" + cityId);
	loadCityUrl(context, cityId, new BusinessDistrictCacheListener(cityId,
		listener));
	loadCityInfo(context, cityId,
		new SceneCacheListener(cityId, listener));
	// Provinces take no cityId because their channel-list URL is built without one; the cache
	// listener still receives cityId.
	loadProvinces(context, new ChannelCacheListener(cityId, listener));
	loadCityStats(context, cityId, new ChannelCacheListenerAlt(cityId,
		listener));
	loadCityRecords(context, cityId, new SceneCacheListenerAlt(cityId,
		listener));
	loadCityDetails(context, cityId, new AreaCacheListener(cityId, listener));
    }

    public static void loadCityInfo(Context context, String cityId,
	    AppHelper.Callback callback) {
	ApiClient.get(ApiUrls.ShopCategoryUrls.getSceneList(cityId),
		new SceneListCallback(context, callback));
    }

    public static void loadProvinces(Context context,
	    AppHelper.Callback callback) {
	ApiClient.get(ApiUrls.ShopCategoryUrls.getAllChannelList(),
		new ChannelListCallback(context, callback));
    }

    public static void loadCityStats(Context context, String cityId,
	    AppHelper.Callback callback) {
	ApiClient.get(ApiUrls.ShopCategoryUrls.getAllChannelCategory(cityId),
		new ChannelListHandler(context, callback));
    }

    public static void loadCityRecords(Context context, String cityId,
	    AppHelper.Callback callback) {
	ApiClient.get(ApiUrls.ShopCategoryUrls.getSceneList2(cityId),
		new SceneSearchCallback(context, callback));
    }

    public static void loadCityDetails(Context context, String cityId,
	    AppHelper.Callback callback) {
	ApiClient.get(ApiUrls.DistrictUrls.getDistrictList(cityId),
		new AreaSearchCallback(context, callback));
    }

    public static void loadCityUrl(Context context, String cityId,
	    AppHelper.Callback callback) {
	String url = ApiUrls.DistrictUrls.getBusinessDistrictList(cityId);
	// The URL is also handed to BusinessDistrictCallback, unlike the other loaders, which pass
	// only the context and the callback.
	ApiClient.get(url, new BusinessDistrictCallback(url, context, callback));
    }
}
