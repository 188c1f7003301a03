/*
 * Reads the cached LoggedUserModel row for a user id through an ActiveAndroid query. When a row
 * exists, its stored json is parsed with Gson into userLoggedIn. When no row matches, null is
 * returned.
 */
package com.dalreno.molyo.cache;

import com.activeandroid.query.Select;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.bean.UserLoggedIn;
import com.dalreno.molyo.model.LoggedUserModel;

public class LoggedUserCache {
    public static LoggedUserModel getLoggedUser(String userId) {
        LoggedUserModel mLoggedUserModel = new Select().from(LoggedUserModel.class)
                .where("user_id=?", userId).executeSingle();
        if (mLoggedUserModel != null) {
            mLoggedUserModel.userLoggedIn = ToastUtils.gson.fromJson(mLoggedUserModel.json, UserLoggedIn.class);
        }
        return mLoggedUserModel;
    }
}
