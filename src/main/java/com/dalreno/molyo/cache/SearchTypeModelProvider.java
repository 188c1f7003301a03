/*
 * Caches per-city search filter lists in a single SearchTypeModel row keyed by city_id, storing
 * each list as a Gson JSON string column. getSearchType loads the row and parses seven JSON
 * columns into typed list fields through the TypeToken subclasses. Each save method finds or
 * creates the city's row, overwrites one JSON column and saves it. Because every save re-reads the
 * row first, saves of different lists for one city build up in the same row without clearing each
 * other.
 */
package com.dalreno.molyo.cache;

import com.activeandroid.query.Select;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.bean.CategoryScene;
import com.dalreno.molyo.model.SearchTypeModel;

import java.util.List;

public class SearchTypeModelProvider {

    /**
     * Returns null when the city has no row; otherwise the row comes back with all seven list
     * fields parsed.
     */
    public static SearchTypeModel getSearchType(String cityId) {
        SearchTypeModel m = findSearchType(cityId);
        if (m != null) {
            // A column that was never saved is null, and Gson returns null for null input, so that
            // list field stays null.
            m.recommendCategories = ToastUtils.gson.fromJson(m.recommendCategoriesJson, new RecommendCategoryListType().getType());
            m.channels = ToastUtils.gson.fromJson(m.channelsJson, new SearchChannelListType().getType());
            m.secondChannels = ToastUtils.gson.fromJson(m.secondChannelsJson, new SecondSearchChannelListType().getType());
            m.scenes = ToastUtils.gson.fromJson(m.scenesJson, new SearchSceneListType().getType());
            m.secondScenes = ToastUtils.gson.fromJson(m.secondScenesJson, new SecondSearchSceneListType().getType());

            // Areas and business districts are stored and parsed independently, so one may be
            // present while the other is still null.
            m.areas = ToastUtils.gson.fromJson(m.areasJson, new SearchAreaListType().getType());
            m.businessDistricts = ToastUtils.gson.fromJson(m.businessDistrictsJson, new SearchBusinessDistrictListType().getType());
        }
        return m;
    }

    public static SearchTypeModel findSearchType(String cityId) {
        // ActiveAndroid's executeSingle yields one matching row, or null when the city has none.
        return new Select().from(SearchTypeModel.class).where("city_id=?", cityId).executeSingle();
    }

    public static void saveBusinessDistricts(String cityId, List<CategoryScene.SearchBusinessDistrict> businessDistricts){
        SearchTypeModel m = findSearchType(cityId);
        // A new row gets only its cityId; every other JSON column stays null until its own save
        // method runs.
        if(m == null){
            m  = new SearchTypeModel();
            m.cityId = cityId;
        }
        // Replaces only this column; a null list is written by Gson as the text null, which parses
        // back to null.
        m.businessDistrictsJson = ToastUtils.gson.toJson(businessDistricts);
        // ActiveAndroid inserts the row the first time and updates it on later saves.
        m.save();
    }

    public static void saveChannels(String cityId, List<CategoryScene.SearchChannel> channels){
        SearchTypeModel m = findSearchType(cityId);
        if(m == null){
            m  = new SearchTypeModel();
            m.cityId = cityId;
        }
        m.channelsJson = ToastUtils.gson.toJson(channels);
        m.save();
    }

    public static void saveAltChannels(String cityId, List<CategoryScene.SearchChannel> channels){
        SearchTypeModel m = findSearchType(cityId);
        if(m == null){
            m  = new SearchTypeModel();
            m.cityId = cityId;
        }
        m.secondChannelsJson = ToastUtils.gson.toJson(channels);
        m.save();
    }

    public static void saveScenes(String cityId, List<CategoryScene.SearchScene> scenes){
        SearchTypeModel m = findSearchType(cityId);
        if(m == null){
            m  = new SearchTypeModel();
            m.cityId = cityId;
        }
        m.scenesJson = ToastUtils.gson.toJson(scenes);
        m.save();
    }

    public static void saveAltScenes(String cityId, List<CategoryScene.SearchScene> scenes){
        SearchTypeModel m = findSearchType(cityId);
        if(m == null){
            m  = new SearchTypeModel();
            m.cityId = cityId;
        }
        m.secondScenesJson = ToastUtils.gson.toJson(scenes);
        m.save();
    }

    public static void saveAreas(String cityId, List<CategoryScene.SearchArea> areas){
        SearchTypeModel m = findSearchType(cityId);
        if(m == null){
            m  = new SearchTypeModel();
            m.cityId = cityId;
        }
        m.areasJson = ToastUtils.gson.toJson(areas);
        m.save();
    }

}
