/*
 * ActiveAndroid table that caches, for each city, the raw JSON of each search list: recommended
 * categories, channels, scenes, business districts and areas. city_id is unique with REPLACE, so
 * saving a city again overwrites its row rather than adding a second one.
 */
package com.dalreno.molyo.model;

import android.provider.BaseColumns;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.dalreno.molyo.bean.CategoryScene;

import java.util.List;

/**
 * 搜索分类实体：按城市保存各类JSON
 */
@Table(name = "SearchType", id = BaseColumns._ID)
public class SearchTypeModel extends Model {

  @Column(name = "city_id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE, notNull = true)
  public String cityId;

  @Column(name = "recommend_category_json")
  public String recommendCategoriesJson;

  @Column(name = "all_channel_json")
  public String channelsJson;

  /**
   * Column names do not always follow field names: secondChannelsJson is stored as
   * channel_summary_json, scenesJson as recommend_scene_json, and secondScenesJson as
   * all_scene_json. Queries must use the column names.
   */
  @Column(name = "channel_summary_json")
  public String secondChannelsJson;

  @Column(name = "recommend_scene_json")
  public String scenesJson;

  @Column(name = "all_scene_json")
  public String secondScenesJson;

  @Column(name = "all_business_district_json")
  public String businessDistrictsJson;

  @Column(name = "all_area_json")
  public String areasJson;

  public List<CategoryScene.RecommendCategory> recommendCategories;
  public List<CategoryScene.SearchChannel> channels;
  public List<CategoryScene.SearchChannel> secondChannels;
  public List<CategoryScene.SearchScene> scenes;
  public List<CategoryScene.SearchScene> secondScenes;
  public List<CategoryScene.SearchBusinessDistrict> businessDistricts;
  public List<CategoryScene.SearchArea> areas;
}
