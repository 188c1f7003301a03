/*
 * Saves a fetched business-district list under a cache key and shares CityLoader's static counters
 * with the other cache listeners. Every success increments CityLoader.attempt and confirms once it
 * reaches maxAttempts; for example, with a maxAttempts of 3, the third success from any listener
 * confirms.
 */
package com.dalreno.molyo.util;

import com.dalreno.molyo.cache.SearchTypeModelProvider;
import com.dalreno.molyo.bean.CategoryScene;

import java.util.List;

final class BusinessDistrictCacheListener implements
    AppHelper.Callback<List<CategoryScene.SearchBusinessDistrict>> {
    final String cacheKey;
    final AppHelper.ConfirmListener listener;

    BusinessDistrictCacheListener(String cacheKey, AppHelper.ConfirmListener listener) {
        this.cacheKey = cacheKey;
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<CategoryScene.SearchBusinessDistrict> list) {
        SearchTypeModelProvider.saveBusinessDistricts(cacheKey, list);
        CityLoader.attempt++;
        if (listener != null && CityLoader.attempt >= CityLoader.maxAttempts) {
            listener.onConfirm();
        }
    }

    @Override
    public void onFinish() {
        // The first failure sets CityLoader.loading and cancels. Later failures skip onCancel
        // while the flag stays true.
        if (listener != null && !CityLoader.loading) {
            CityLoader.loading = true;
            listener.onCancel();
        }
    }
}
