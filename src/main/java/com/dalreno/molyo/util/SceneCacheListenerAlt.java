/*
 * Same flow as SceneCacheListener, but the list goes to saveAltScenes, a separate cache entry from
 * saveScenes. Each success still counts toward CityLoader.attempt and confirms once the count
 * reaches maxAttempts.
 */
package com.dalreno.molyo.util;

import com.dalreno.molyo.cache.SearchTypeModelProvider;
import com.dalreno.molyo.bean.CategoryScene;

import java.util.List;

final class SceneCacheListenerAlt implements AppHelper.Callback<List<CategoryScene.SearchScene>> {
    final String cacheKey;
    final AppHelper.ConfirmListener listener;

    SceneCacheListenerAlt(String cacheKey, AppHelper.ConfirmListener listener) {
        this.cacheKey = cacheKey;
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<CategoryScene.SearchScene> list) {
        SearchTypeModelProvider.saveAltScenes(cacheKey, list);
        CityLoader.attempt++;
        if (listener != null && CityLoader.attempt >= CityLoader.maxAttempts) {
            listener.onConfirm();
        }
    }

    @Override
    public void onFinish() {
        // The first failure sets CityLoader.loading and cancels; later failures from any cache
        // listener skip onCancel while it stays true.
        if (listener != null && !CityLoader.loading) {
            CityLoader.loading = true;
            listener.onCancel();
        }
    }
}
