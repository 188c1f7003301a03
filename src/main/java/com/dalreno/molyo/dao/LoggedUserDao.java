/*
 * Looks up the stored login for a user id in LoggedUserCache; both finders use the same lookup.
 */
package com.dalreno.molyo.dao;

import com.dalreno.molyo.cache.LoggedUserCache;
import com.dalreno.molyo.model.LoggedUserModel;

/**
 * Reads the stored login by user id; the returned row has userLoggedIn parsed from its json.
 */
public class LoggedUserDao {

    public LoggedUserModel findByUserId(String userId) {
        return LoggedUserCache.getLoggedUser(userId);
    }

    /**
     * Also takes a user id and returns exactly what findByUserId returns.
     */
    public LoggedUserModel findById(String userId) {
        return findByUserId(userId);
    }
}
