/*
 * Checks that cached data written for a city comes back for that city alone. The first test fills
 * each list of one city's search-type record with a separate save call, and then one list of a
 * second city. It reads both back, so every save must keep the lists the other saves wrote, and a
 * city never written reads as null. The second test saves a recommend model together with its JSON
 * text and reads it back by city.
 */
package com.dalreno.molyo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalreno.molyo.bean.CategoryScene;
import com.dalreno.molyo.bean.Collection;
import com.dalreno.molyo.bean.IndexRecommend;
import com.dalreno.molyo.cache.IndexRecommendCache;
import com.dalreno.molyo.cache.SearchTypeModelProvider;
import com.dalreno.molyo.model.IndexRecommendModel;
import com.dalreno.molyo.model.SearchTypeModel;
import com.dalreno.molyo.util.ToastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The per-city search-type cache and the home recommend cache, through the ActiveAndroid replacement. */
@RunWith(RobolectricTestRunner.class)
public class CacheRoundTripTest {

    @Test
    public void searchTypesAreKeptPerCityInOneRow() {
        CategoryScene.SearchChannel food = new CategoryScene.SearchChannel("c1", "美食");
        food.categorys.add(new CategoryScene.SearchCategory("k1", "火锅"));
        SearchTypeModelProvider.saveChannels("shenzhen", Arrays.asList(food));
        SearchTypeModelProvider.saveAltChannels("shenzhen", Arrays.asList(new CategoryScene.SearchChannel("c2", "休闲")));
        SearchTypeModelProvider.saveScenes("shenzhen", Arrays.asList(new CategoryScene.SearchScene("s1", "约会")));
        SearchTypeModelProvider.saveAltScenes("shenzhen", Arrays.asList(new CategoryScene.SearchScene("s2", "聚会")));
        SearchTypeModelProvider.saveAreas("shenzhen", new ArrayList<CategoryScene.SearchArea>());
        SearchTypeModelProvider.saveBusinessDistricts("shenzhen",
                Arrays.asList(new CategoryScene.SearchBusinessDistrict("b1", "华强北")));
        SearchTypeModelProvider.saveScenes("guangzhou", Arrays.asList(new CategoryScene.SearchScene("s9", "亲子")));

        // This read comes after all six saves, and each assertion below needs its own list still
        // present.
        SearchTypeModel sz = SearchTypeModelProvider.getSearchType("shenzhen");
        assertEquals("火锅", sz.channels.get(0).categorys.get(0).name);
        assertEquals("c2", sz.secondChannels.get(0).id);
        assertEquals("约会", sz.scenes.get(0).name);
        assertEquals("聚会", sz.secondScenes.get(0).name);
        assertEquals(0, sz.areas.size());
        assertEquals("华强北", sz.businessDistricts.get(0).name);
        assertEquals("亲子", SearchTypeModelProvider.getSearchType("guangzhou").scenes.get(0).name);
        assertNull(SearchTypeModelProvider.getSearchType("guangzhou").channels);
        // A city that no save ever touched gives null, not an empty model.
        assertNull(SearchTypeModelProvider.getSearchType("beijing"));
    }

    @Test
    public void recommendIsReadBackForItsCity() {
        IndexRecommendModel model = new IndexRecommendModel();
        model.cityId = "shenzhen";
        model.recommend = new IndexRecommend();
        model.recommend.allSubject = new ArrayList<Collection.CollectionSubject>();
        // The subject is parsed with the app's Gson from a JSON text, so its fields are filled as
        // a parsed reply would fill them.
        model.recommend.allSubject.add(ToastUtils.gson.fromJson("{\"subId\":\"sub1\",\"title\":\"周末去哪\"}",
                Collection.CollectionSubject.class));
        model.json = ToastUtils.gson.toJson(model.recommend);
        model.save();

        IndexRecommendModel read = IndexRecommendCache.getIndexRecommend("shenzhen");
        assertEquals("sub1", read.recommend.allSubject.get(0).subId);
        // The model was saved under one city only, so another city reads as null.
        assertNull(IndexRecommendCache.getIndexRecommend("guangzhou"));
    }
}
