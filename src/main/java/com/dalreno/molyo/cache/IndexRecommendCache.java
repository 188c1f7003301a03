/*
 * Reads the cached IndexRecommendModel row for a city through an ActiveAndroid query. When a row
 * exists, its stored json is parsed with Gson into the recommend field. When no row matches, null
 * is returned.
 */
package com.dalreno.molyo.cache;

import com.activeandroid.query.Select;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.bean.IndexRecommend;
import com.dalreno.molyo.model.IndexRecommendModel;

public class IndexRecommendCache {
    public static IndexRecommendModel getIndexRecommend(String cityId) {
        IndexRecommendModel mIndexRecModel = new Select().from(IndexRecommendModel.class)
                .where("city_id=?", cityId).executeSingle();
        if (mIndexRecModel != null) {
            mIndexRecModel.recommend = ToastUtils.gson.fromJson(mIndexRecModel.json, IndexRecommend.class);
        }
        return mIndexRecModel;
    }
}
