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

  /**
   * A unique city_id with REPLACE keeps one cached row per city, and a new save overwrites the old
   * one.
   */
  @Column(name = "city_id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE, notNull = true)
  public String cityId;

  @Column(name = "recommend_category_json")
  public String recommendCategoryJson;

  @Column(name = "all_channel_json")
  public String allChannelJson;

  @Column(name = "channel_summary_json")
  public String channelSummaryJson;

  @Column(name = "recommend_scene_json")
  public String recommendSceneJson;

  @Column(name = "all_scene_json")
  public String allSceneJson;

  @Column(name = "all_business_district_json")
  public String allBusinessDistrictJson;

  @Column(name = "all_area_json")
  public String allAreaJson;

  /**
   * These lists are not columns, so they are never saved; fill them from the matching JSON fields
   * after loading.
   */
  public List<CategoryScene.RecommendCategory> recommendCategories;
  public List<CategoryScene.SearchChannel> allChannels;
  public List<CategoryScene.SearchChannel> channelSummaries;
  public List<CategoryScene.SearchScene> recommendScenes;
  public List<CategoryScene.SearchScene> allScenes;
  public List<CategoryScene.SearchBusinessDistrict> allBusinessDistricts;
  public List<CategoryScene.SearchArea> allAreas;
}
