/*
 * ActiveAndroid table that holds the home recommendation JSON for each city. city_id is unique
 * with REPLACE, so saving a row for a city that already has one overwrites it.
 */
package com.dalreno.molyo.model;

import android.provider.BaseColumns;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.dalreno.molyo.bean.IndexRecommend;

@Table(name = "IndexRecommend", id = BaseColumns._ID)
public class IndexRecommendModel extends Model {

  @Column(name = "json")
  public String json;

  public IndexRecommend recommend;

  @Column(name = "city_id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE, notNull = true)
  public String cityId;

  @Override
  public String toString() {
    return "IndexRecommend [cityId=" + cityId + ", json=" + json + "]";
  }
}
