/*
 * ActiveAndroid table that stores a logged-in user as raw JSON keyed by user id. user_id is unique
 * with REPLACE, so saving the same user again overwrites the earlier row.
 */
package com.dalreno.molyo.model;

import android.provider.BaseColumns;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.dalreno.molyo.bean.UserLoggedIn;

/**
 * 持久化登录用户
 */
@Table(name = "LoggedUser", id = BaseColumns._ID)
public class LoggedUserModel extends Model {

  @Column(name = "json")
  public String json;

  @Column(name = "user_id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE, notNull = true)
  public String userId;

  public UserLoggedIn userLoggedIn;

  @Override
  public String toString() {
    return "LoggedUserModel{" +
        "userId='" + userId + '\'' +
        ", json='" + json + '\'' +
        ", userLoggedIn=" + userLoggedIn +
        '}';
  }
}// LoggedUserModel
