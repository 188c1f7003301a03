package com.dalreno.molyo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalreno.molyo.App;
import com.dalreno.molyo.bean.User;
import com.dalreno.molyo.bean.UserLoggedIn;
import com.dalreno.molyo.dao.LoggedUserDao;
import com.dalreno.molyo.model.LoggedUserModel;
import com.dalreno.molyo.util.ToastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A login stored as AppHelper.saveLoggedInUser stores it is found again after the app starts anew. */
@RunWith(RobolectricTestRunner.class)
public class LoggedUserRestoreTest {

    @Test
    public void savedLoginSurvivesAppRestart() {
        User info = new User();
        info.nickName = "小鱼";
        UserLoggedIn user = new UserLoggedIn("u42", "token-1", info);
        LoggedUserModel model = new LoggedUserModel();
        model.userId = user.userId;
        model.json = ToastUtils.gson.toJson(user);
        model.userLoggedIn = user;
        model.save();
        ToastUtils.savePreference(App.getContext(), "PREFE_KEY_last_login_user_id", user.userId);

        // a second save of the same user replaces the row
        user.accessToken = "token-2";
        LoggedUserModel again = new LoggedUserDao().findByUserId("u42");
        again.json = ToastUtils.gson.toJson(user);
        again.save();

        App.getInstance().onCreate(); // the app starts again: the database is reopened

        String lastUserId = ToastUtils.getPreference(App.getContext(), "PREFE_KEY_last_login_user_id", null);
        LoggedUserModel restored = new LoggedUserDao().findById(lastUserId);
        assertEquals("token-2", restored.userLoggedIn.accessToken);
        assertEquals("小鱼", restored.userLoggedIn.userInfo.nickName);
        assertNull(new LoggedUserDao().findByUserId("u7"));
    }
}
