/*
 * Holds the app's process-wide state and shared helpers in one static class. The logged-in user,
 * access token, city choices and push client id live in static fields; each is filled lazily from
 * preferences (through ToastUtils) or LoggedUserDao on first read, and setters write memory and
 * storage together. Network helpers build URLs with ApiUrls, read the token through
 * getAccessToken, and pass replies to response handler classes through ApiClient. Most other
 * methods pack extras into Intents to start screens, services or broadcasts, or format times,
 * distances, hours and counts for display. Push binding needs initPushClientId and a located city
 * with an id before bindPushClientIdAndCity sends anything.
 */
package com.dalreno.molyo.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.igexin.sdk.PushManager;
import com.dalreno.molyo.App;
import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.ActiveDetailActivity;
import com.dalreno.molyo.activity.ArticleDetailActivity;
import com.dalreno.molyo.activity.ExperienceDetailActivity;
import com.dalreno.molyo.activity.NewCommentActivity;
import com.dalreno.molyo.activity.NewExpeChooseShopActivity;
import com.dalreno.molyo.activity.NewExperienceActivity;
import com.dalreno.molyo.activity.SubjectDetailActivity;
import com.dalreno.molyo.activity.common.ExperiencesListActivity;
import com.dalreno.molyo.activity.common.ImgsDetailActivity;
import com.dalreno.molyo.activity.common.ImgsGridAcitivity;
import com.dalreno.molyo.activity.common.MultiImgChooserActivity;
import com.dalreno.molyo.activity.loginregister.LoginActivity;
import com.dalreno.molyo.activity.my.AllCityListActivity;
import com.dalreno.molyo.activity.my.ChangePwdActivity;
import com.dalreno.molyo.activity.my.MyCollectionsAcitivity;
import com.dalreno.molyo.activity.my.MyEditProfileActivity;
import com.dalreno.molyo.activity.my.MyMsgActivity;
import com.dalreno.molyo.activity.other.AboutActivity;
import com.dalreno.molyo.activity.other.FeedBackActivity;
import com.dalreno.molyo.activity.other.ReportActivity;
import com.dalreno.molyo.activity.search.AllCategoryListActivity;
import com.dalreno.molyo.activity.search.SearchByFilterActivity;
import com.dalreno.molyo.activity.search.SearchByKeywordActivity;
import com.dalreno.molyo.activity.search.SearchNearbyActivity;
import com.dalreno.molyo.activity.setting.SettingMsgNotificationActivity;
import com.dalreno.molyo.activity.shop.ShopActivesActivity;
import com.dalreno.molyo.activity.shop.ShopClosedActivity;
import com.dalreno.molyo.activity.shop.ShopDetailActivity;
import com.dalreno.molyo.activity.shop.ShopFansOrActiveJoinersListActivity;
import com.dalreno.molyo.activity.shop.ShopHalfDetailActivity;
import com.dalreno.molyo.activity.shop.ShopMapActivity;
import com.dalreno.molyo.activity.user.OtherUserActivity;
import com.dalreno.molyo.activity.user.UserActiveListAcitivity;
import com.dalreno.molyo.activity.user.UserFansListActivity;
import com.dalreno.molyo.activity.user.UserFollowingUsersListActivity;
import com.dalreno.molyo.activity.user.UserShopListAcitivity;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.bean.CategoryScene;
import com.dalreno.molyo.bean.CityList;
import com.dalreno.molyo.bean.Experience;
import com.dalreno.molyo.bean.PushData;
import com.dalreno.molyo.bean.PushMessage;
import com.dalreno.molyo.bean.Shop;
import com.dalreno.molyo.bean.User;
import com.dalreno.molyo.bean.UserLoggedIn;
import com.dalreno.molyo.dao.LoggedUserDao;
import com.dalreno.molyo.model.LoggedUserModel;
import com.dalreno.molyo.service.LocationService;
import com.dalreno.molyo.utils.NetworkRequests;
import com.dalreno.molyo.utils.api.Api;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * APP工具类
 *
 */
public class AppHelper {

    /**
     * 推送客户端id
     *
     */
    public static String pushClientId;

    /**
     * Cached copy of the logged-in user's token; getLoggedInUser and saveLoggedInUser set it from
     * the user object, and clearLoginState nulls it together with loggedInUser.
     */
    private static String accessToken = null;

    /**
     * Set to true just before the bind request is sent, so bindPushClientIdAndCity sends at most
     * once while it stays true; nothing in this class resets it, even if the request fails.
     */
    public static boolean pushBound = false;

    /**
     * Filled lazily from its JSON preference by getAvailableCities; setLocationFromIntent reads
     * this field directly, so a list that was never loaded gives no city match there.
     */
    private static CityList availableCities; //可用城市列表

    /**
     * The chosen city; null until getCurrentCity loads it from preferences or restoreDefaultCity
     * supplies the built-in default.
     */
    private static CityList.City currentCity;

    /**
     * Loaded lazily from its JSON preference; bindPushClientIdAndCity also reads it and needs its
     * cityId to be set.
     */
    private static CityList.LocationCity locatedCity; //定位到的城市

    /**
     * Null means no user is logged in or none has been loaded yet; getLoggedInUser loads it from
     * the DAO using the last-login user id preference.
     */
    private static UserLoggedIn loggedInUser;

    /**
     * Holds at most 30 waiting tasks before the pool's overflow rules apply.
     */
    private static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>(30);
    /**
     * ThreadPoolExecutor adds threads beyond the 5 core threads only once the queue is full, up to
     * 30. With 30 threads busy and 30 tasks queued, DiscardOldestPolicy silently drops the
     * longest-waiting task to admit the new one. Threads above the core count exit after 5 idle
     * seconds.
     */
    public static final ExecutorService threadPool = new ThreadPoolExecutor(5, 30, 5,
            TimeUnit.SECONDS, taskQueue, new ThreadPoolExecutor.DiscardOldestPolicy());

    /**
     * Parses server timestamps in formatRelativeTime and formatDate; the three formats below only
     * render output. All four are single shared instances.
     */
    static final SimpleDateFormat fullDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    static final SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
    static final SimpleDateFormat dateMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Loads the list once from its JSON preference; returns null while nothing has been stored,
     * and tries the preference again on every call until it finds a value.
     */
    public static CityList getAvailableCities(Context context) {
        if (availableCities == null) {
            String cityListJson = ToastUtils.getPref(context, "PREFE_KEY_available_citylist", null);
            if (cityListJson != null) {
                availableCities = ToastUtils.gson.fromJson(cityListJson, CityList.class);
            }
        }
        return availableCities;
    }

    /**
     * Updates memory and the JSON preference together, so a later process start sees the same list
     * through getAvailableCities.
     */
    public static void setAvailableCities(Context context, CityList cityList) {
        String cityListJson = ToastUtils.gson.toJson(cityList);
        availableCities = cityList;
        ToastUtils.putPref(context, "PREFE_KEY_available_citylist", cityListJson);
    }

    /**
     * Needs both the name and the id preference; if either is missing, restoreDefaultCity sets
     * currentCity, so this never returns null.
     */
    public static CityList.City getCurrentCity(Context context) {
        if (currentCity == null) {
            String currentChosenCityName = ToastUtils.getPref(context, "PREFE_KEY_current_chosen_cityname", null);
            String currentChosenCityId = ToastUtils.getPref(context, "PREFE_KEY_current_chosen_cityid", null);
            if (currentChosenCityName != null && currentChosenCityId != null) {
                currentCity = new CityList.City(currentChosenCityName, currentChosenCityId);
            } else {
                restoreDefaultCity(context);
            }
        }
        return currentCity;
    }

    /**
     * Ignores the call when either argument is null, which leaves the previous city unchanged in
     * memory and in preferences; otherwise it writes memory and both preferences.
     */
    public static void setCurrentCity(Context context, String cityName, String cityId) {
        Logger.d("cityId=" + cityId + ",cityName=" + cityName);
        if (cityId != null && cityName != null) {
            currentCity = new CityList.City(cityName, cityId);
            Logger.d("currentChosenCity=" + currentCity);
            ToastUtils.putPref(context, "PREFE_KEY_current_chosen_cityname", cityName);
            ToastUtils.putPref(context, "PREFE_KEY_current_chosen_cityid", cityId);
        }
    }

    /**
     * Works like getAvailableCities: cached after the first successful load, and null if no
     * located city was ever saved.
     */
    public static CityList.LocationCity getLocatedCity(Context context) {
        if (locatedCity == null) {
            String locationJson = ToastUtils.getPref(context, "PREFE_KEY_current_located_city", null);
            if (locationJson != null) {
                locatedCity = ToastUtils.gson.fromJson(locationJson, CityList.LocationCity.class);
            }
        }
        return locatedCity;
    }

    public static void setLocatedCity(Context context, CityList.LocationCity location) {
        locatedCity = location;
        ToastUtils.putPref(context, "PREFE_KEY_current_located_city", ToastUtils.gson.toJson(location));
    }

	/**
	 * Loads the user on first use with the application context, so it can be called without a
	 * Context; returns null when no user is logged in.
	 */
	public static String getAccessToken() {
        if(accessToken==null) {
            getLoggedInUser(App.getContext());
        }
		return accessToken;
	}

    /**
     * Reloads when either cached value is null, but getLoggedInUser reads storage only when
     * loggedInUser itself is null, so a cached user with a null token stays reported as logged
     * out.
     */
    public static boolean isLoggedIn(Context context){
        if(loggedInUser==null || accessToken==null){
            getLoggedInUser(context);
        }
        return loggedInUser!=null && accessToken!=null;
    }

    /**
     * The && short-circuits, so loggedInUser is non-null by the time its userId is compared; a
     * null userId argument yields false.
     */
    public static boolean isCurrentUser(Context context, String userId){
        return isLoggedIn(context) && loggedInUser.userId.equals(userId);
    }

    /**
     * Null when no user is stored.
     */
    public static String getLoggedInUserId(Context context) {
        UserLoggedIn user = getLoggedInUser(context);
        return user != null ? user.userId : null;
    }

    /**
	 * 获取登陆的用户信息
	 */
	public static UserLoggedIn getLoggedInUser(Context context) {
        // Looks up the last-login user id preference, then the DAO row for that id, whose
        // userLoggedIn supplies both the user and the token. If the preference or the row is
        // missing, both stay null and the lookup runs again on the next call.
        if(loggedInUser==null) {
            String lastLoginUserid = ToastUtils.getPref(context, "PREFE_KEY_last_login_user_id", null);
            Logger.d(" lastLoginUserid="+lastLoginUserid);
            if(lastLoginUserid!=null) {
                LoggedUserModel loggedUserModel = new LoggedUserDao().findByUserId(lastLoginUserid);
                if(loggedUserModel!=null) {
                    Logger.d(" loggedUserModel="+loggedUserModel);
                    loggedInUser = loggedUserModel.userLoggedIn;
                    accessToken = loggedInUser.accessToken;
                }
            }
        }
        return loggedInUser;
	}

    /**
     * 保存登录用户信息
     */
    public static void saveLoggedInUser(Context context, UserLoggedIn newUser) {
        Logger.d("user=" + newUser);
        // Memory is updated before storage, so callers see the new user at once. A null user
        // clears memory but leaves stored rows untouched. This method does not write the
        // last-login user id preference that getLoggedInUser reads once memory is lost.
        loggedInUser = newUser;
        accessToken = loggedInUser != null ? loggedInUser.accessToken : null;
        if(newUser!=null) {
            LoggedUserDao loggedUserDao = new LoggedUserDao();
            // Upsert keyed by userId: the existing row is reused if one exists, otherwise a new
            // one is created, so saving the same user twice keeps a single row.
            LoggedUserModel loggedUserModel = loggedUserDao.findByUserId(newUser.userId);
            if (loggedUserModel == null) {
                loggedUserModel = new LoggedUserModel();
            }
            loggedUserModel.userId = newUser.userId;
            // Stores both the JSON text and the object on the model before save, so the row
            // carries the full user, token included.
            loggedUserModel.json = ToastUtils.gson.toJson(newUser);
            loggedUserModel.userLoggedIn = newUser;
            loggedUserModel.save();
            Logger.d("loggedUserModel="+loggedUserModel);
        }
    }

    /**
     * Changes the cached user object in place, then saveLoggedInUser rewrites its stored row; does
     * nothing when no user is logged in.
     */
    public static void updateUserInfo(Context context, User userInfo) {
        UserLoggedIn user = getLoggedInUser(context);
        if (user != null) {
            user.userInfo = userInfo;
            saveLoggedInUser(context, user);
        }
    }

    /**
     * Falls back to the hard-coded default city when either preference is null or empty. Unlike
     * setCurrentCity it writes only memory, so the default is not persisted.
     */
    public static void restoreDefaultCity(Context context) {
        String currentCityName = ToastUtils.getPref(context, "PREFE_KEY_current_chosen_cityname", null);
        String currentCityId = ToastUtils.getPref(context, "PREFE_KEY_current_chosen_cityid", null);
        if (TextUtils.isEmpty(currentCityName) || TextUtils.isEmpty(currentCityId)) {
            currentCityName = "深圳";
            currentCityId = "shenzhen";
        }
        currentCity = new CityList.City(currentCityName, currentCityId);
    }

    /**
     * Reads the cityName, longitude and latitude extras; missing coordinates default to 0. A
     * non-null intent must carry cityName, because contains is called on it. The name is
     * normalised, matched against the available cities, and saved as the located city in memory
     * and preferences.
     */
    public static void setLocationFromIntent(Context context, Intent location) {
        if (location != null) {
            String cityName = location.getStringExtra("cityName");
            double longitude = location.getDoubleExtra("longitude", 0);
            double latitude = location.getDoubleExtra("latitude", 0);
            Logger.d((cityName != null));
            // Removes every 市 character, so 深圳市 becomes 深圳 and can equal a name in the city list.
            if (cityName.contains("市")) {
                cityName = cityName.replace("市", "");
            }
            CityList.LocationCity currentChosenCity = new CityList.LocationCity();
            CityList.City city = AppHelper.findCityByName(availableCities, cityName);
            // Without a match only the name is stored and cityId stays null, which stops
            // bindPushClientIdAndCity from sending.
            if (city == null) {
                currentChosenCity.cityName = cityName;
            } else {
                currentChosenCity.cityName = city.name;
                currentChosenCity.cityId = city.id;
            }
            currentChosenCity.latitude = latitude;
            currentChosenCity.longitude = longitude;
            AppHelper.setLocatedCity(context, currentChosenCity);
            Logger.d("Utils.gson.toJson(location)=" + ToastUtils.gson.toJson(currentChosenCity));
            // Reassigns the same object that setLocatedCity already stored.
            locatedCity = currentChosenCity;
        } else {
            Logger.w("initLocationCity intent=null");
        }
    }

    /**
     * 绑定设备id到服务器
     */
    public static void bindPushClientIdAndCity() {
        // Sends only when a located city with an id and a push client id are both present and no
        // bind has been sent yet. An early call does nothing, and a later call sends once both
        // values are ready.
        if (locatedCity != null && locatedCity.cityId!=null
                && pushClientId!=null
                && !pushBound) {
            Logger.d("bindPushclientIdAndCity pushClientId="+pushClientId);
            // The flag is set before the request, so a second call made while the first request is
            // still in flight does not send again.
            pushBound = true;
            submitJsonRequest(pushClientId, locatedCity.cityId);
        }
    }

    /**
     * 初始化设备id
     */
    public static void initPushClientId() {
        /**
         * 初始化SDK
         */
        PushManager.getInstance().initialize(App.getContext());
        /**
         * 获取clientid，获取不到时使用保存过的clientid
         */
        String pushClientId1 = PushManager.getInstance().getClientid(App.getContext());
        // A blank id from the SDK is treated like null: the id saved by an earlier run is used
        // instead, and that saved id may itself be null.
        if (pushClientId1 != null && pushClientId1.trim().length()>0) {
            pushClientId = pushClientId1;
            // Saved so that a later run has a fallback when the SDK returns no id.
            ToastUtils.putPref(App.getContext(), "PREFE_KEY_push_client_id", pushClientId);
            Logger.d("not null.clientid="+pushClientId);
        } else {
            pushClientId = ToastUtils.getPref(App.getContext(), "PREFE_KEY_push_client_id", null);
            Logger.d("is null.from prefe.clientid="+pushClientId);
        }
    }

    /**
     * Callback passed to the response handler classes used by followUser, requestUrl,
     * fetchByIdAndName and others. onSuccess carries the parsed result, and onFinish is a separate
     * hook that carries no data.
     */
    public static interface Callback<T> {
        public void onSuccess(T data);
        public void onFinish();
    }

    public static interface ConfirmListener{
        public void onConfirm();

        public void onCancel();
    }

    /**
     * Each constant pairs a code string with its display label; getGenderLabel and
     * findGenderByCode both look constants up by code.
     */
    public static enum Gender {
        Male("0", "男"),
        Female("1", "女"),
        Secret("2", "保密");

        public String code;
        public String label;

        Gender(String code, String label) {
            this.code = code;
            this.label = label;
        }
    }

    /**
     * 寻找CityName对应的City
     *
     */
    public static CityList.City findCityByName(CityList cityList, String cityName) {

        // A null list or a null inner list returns null without searching.
        if (cityList == null || cityList.list == null) {
            return null;
        }

        // Linear, exact, case-sensitive match that returns the first city with that name; a null
        // cityName matches nothing.
        for (CityList.City city : cityList.list) {
            if (city.name.equals(cityName)) {
                return city;
            }
        }
        return null;
    }

    /**
     * 生成图片拍摄的路径
     *
     */
    public static String createPictureFilePath() {
        // Builds a PNG path in the shared public Pictures directory, named from the current
        // millisecond clock, so two calls in the same millisecond give the same path. Only the
        // path is built; no file is created.
        File outFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "image" + System.currentTimeMillis() + ".png");
        return outFile.getAbsolutePath();
    }

    public static String createPictureFilePathAlt() {
        // Gives the same kind of path as createPictureFilePath.
        File outFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "image" + System.currentTimeMillis() + ".png");
        return outFile.getAbsolutePath();
    }

    /**
     * 显示网络错误
     *
     */
    public static void showNetworkError(Context context, int statusCode, Header headers[], String responseString, Throwable throwable) {
        // throwable must be non-null, because toString is called on it for the log line.
        Logger.w("statusCode=" + statusCode + ",responseString=" + responseString + ",throwable=" + throwable.toString());

        // The checks run in order, so the cause in the throwable wins over the status: a timeout
        // with status 404 shows the timeout message. The 404 message appears only when the
        // throwable is neither a timeout nor an unknown host.
        if (ApiClient.isConnectTimeout(throwable)) {
            ToastUtils.showToast(context, R.string.connect_network_timeout);
        } else if (ApiClient.isUnknownHost(throwable)) {
            ToastUtils.showToast(context, R.string.error_unknown_host);
        } else if (statusCode == 404) {
            ToastUtils.showToast(context, R.string.error_404);
        } else {
            ToastUtils.showToast(context, R.string.unknown_network_error);
        }
    }

    /**
     * Shows the fixed message without looking at any error details; the two helpers below work the
     * same way.
     */
    public static void showUnknownNetworkError(Context context) {
        ToastUtils.showToast(context, R.string.unknown_network_error);
    }

    public static void showConnectTimeoutError(Context context) {
        ToastUtils.showToast(context, R.string.connect_network_timeout);
    }

    public static void showCannotConnectError(Context context) {
        ToastUtils.showToast(context, R.string.cannot_connect_network);
    }

    /**
     * 清除登陆状态
     */
    public static void clearLoginState(Context context) {
        // Clears memory first, so isLoggedIn reports false before the preferences are written.
        // Stored user rows stay, but with the last-login id removed, getLoggedInUser can no longer
        // find them.
        loggedInUser = null;
        accessToken = null;
        ToastUtils.putPref(context, "PREFE_KEY_last_login_user_id", null);
        ToastUtils.putPref(context, "PREFE_KEY_access_token_create_time", null);
        // Resets the stored unread message count to 0, so the old count does not carry over after
        // logout.
        ToastUtils.putPref(context, "PREFE_KEY_msg_unread_count", 0);
        // Sent last, so receivers that check the login state find it already cleared.
        AppHelper.broadcastLoginChanged(context);
    }

    /**
     * 用户退出登录
     */
    public static void logout(Context context) {
        // Clears only local state; no server request is made here.
        clearLoginState(context);
    }

    /**
     * Unknown or null codes map to 未知 instead of null, so the result can go straight into a view;
     * findGenderByCode returns null for the same input.
     */
    public static String getGenderLabel(String genderCode) {
        if (genderCode != null) {
            for (Gender gender : Gender.values()){
                if (gender.code.equals(genderCode)) {
                    return gender.label;
                }
            }
        }
        return "未知";
    }

    public static AppHelper.Gender findGenderByCode(String genderCode) {
        if (genderCode != null) {
            for (AppHelper.Gender gender : AppHelper.Gender.values()){
                if (gender.code.equals(genderCode)) {
                    return gender;
                }
            }
        }
        return null;
    }

    public static interface DialogViewListener{

        public void onClick(Dialog dialog, View view);
    }

    /**
     * Shows the cannot-connect toast as a side effect when offline, so a caller can simply return
     * when this gives false.
     */
    public static boolean checkNetworkAvailable(Context context) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, R.string.cannot_connect_network);
            return false;
        }
        return true;
    }

    /**
     * Takes metres. A value of 100 or less gives <0.1km; larger values are divided by 1000 and
     * shown with one decimal, so 1234 becomes 距离1.2km and 101 becomes 距离0.1km.
     */
    public static String formatDistance(int distance) {
        if (distance <= 100) {
            return "<0.1km";
        }
        return String.format("距离%.1fkm", distance/1000f);
    }

    public static CharSequence formatRelativeTime(String fullTime) {
        // Parses yyyy-MM-dd HH:mm:ss; a string that fails to parse is returned unchanged by the
        // fallback after the catch.
        try {
            Date timestamp = fullDateTimeFormat.parse(fullTime);
            Date now = Calendar.getInstance().getTime(); //now
            // A different calendar year shows the full date and minute. Within the same year, the
            // age in seconds picks the unit: 86400 or more shows month-day and time, 3600 or more
            // whole hours, 60 or more whole minutes, otherwise seconds. For example, 9000 seconds
            // gives 9000/3600 = 2, shown as 2 小时前.
            if (timestamp.getYear()!=now.getYear()) {
                return dateMinuteFormat.format(timestamp);
            } else { //同年份
                long diff = (now.getTime()-timestamp.getTime())/1000; //秒
                if (diff>=DateUtils.DAY_IN_MILLIS/1000) { //满24小时
                    return shortDateTimeFormat.format(timestamp);
                } else if (diff >= DateUtils.HOUR_IN_MILLIS/1000) {
                    return diff/(DateUtils.HOUR_IN_MILLIS/1000)+" 小时前";
                } else if (diff >= DateUtils.MINUTE_IN_MILLIS/1000) {
                    return diff/(DateUtils.MINUTE_IN_MILLIS/1000)+" 分钟前";
                } else {
                    // A timestamp later than now gives a negative difference, which is shown as 0
                    // 秒前.
                    return (diff>=0?diff:0)+" 秒前";
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return fullTime;
    }

    /**
     * Cuts a full timestamp down to its yyyy-MM-dd part; input that cannot be parsed comes back as
     * given.
     */
    public static CharSequence formatDate(String fullTime) {
        try {
            Date timestamp = fullDateTimeFormat.parse(fullTime);
            return dateFormat.format(timestamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return fullTime;
    }

    public static void startOtherUserActivity(Context context, String userId) {
        Intent intent = new Intent(context, OtherUserActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * pos goes in the index extra alongside the URL array.
     */
    public static void startImageDetail(Context context, String urls[], int pos) {
        Intent intent = new Intent(context, ImgsDetailActivity.class);
        intent.putExtra("urls", urls);
        intent.putExtra("index", pos);
        context.startActivity(intent);
    }

    /**
     * Copies each image's bImg URL into a parallel array, so pos points to the same image in both;
     * shopImages must be non-null.
     */
    public static void startShopImageDetail(Context context, Shop.ShopImage shopImages[], int pos) {
        Intent intent = new Intent(context, ImgsDetailActivity.class);
        String urls[] = new String[shopImages.length];
        for (int i=0; i<urls.length; i++) {
            urls[i] = shopImages[i].bImg;
        }
        intent.putExtra("urls", urls);
        intent.putExtra("index", pos);
        context.startActivity(intent);
    }

    /**
     * title may be null; startShopDetailById passes null.
     */
    public static void startShopDetail(Context context, String shopId, String title) {
        Intent intent = AppHelper.createShopDetailIntent(context, shopId, title);
        context.startActivity(intent);
    }

    public static Intent createShopDetailIntent(Context context, String shopId, String title) {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("title", title);
        return intent;
    }

    public static void startShopDetailById(Context context, String shopId) {
        startShopDetail(context, shopId, null);
    }

    /**
     * Opens the lighter shop screen that openShopByType uses for type codes 0 and 1.
     */
    public static void startShopHalfDetail(Context context, String shopId) {
        Intent intent = new Intent(context, ShopHalfDetailActivity.class);
        intent.putExtra("shopId", shopId);
        context.startActivity(intent);
    }

    public static void startShopClosed(Context context, String shopId) {
        Intent intent = new Intent(context, ShopClosedActivity.class);
        intent.putExtra("shopId", shopId);
        context.startActivity(intent);
    }

    /**
     * The coordinates go in as double extras, together with the address and name strings.
     */
    public static void startShopMap(Context context, double latitude, double longitude, String address, String name) {
        Intent intent = new Intent(context, ShopMapActivity.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("address", address);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    public static void startSubjectDetail(Context context, String subjectId) {
        startSubjectDetailWithTitle(context, subjectId, null);
    }

    /**
     * The create*Intent builders here return the Intent without starting it, so a caller can start
     * it in another way; the start* variants wrap them and pass null titles where none is given.
     */
    public static void startSubjectDetailWithTitle(Context context, String subjectId, String title) {
        Intent intent = AppHelper.createSubjectDetailIntent(context, subjectId, title);
        context.startActivity(intent);
    }

    public static Intent createSubjectDetailIntent(Context context, String subjectId, String title) {
        Intent intent = new Intent(context, SubjectDetailActivity.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("title", title);
        return intent;
    }

    public static void startArticleDetail(Context context, String articleId, String title) {
        Intent intent = AppHelper.createArticleDetailIntent(context, articleId, title);
        context.startActivity(intent);
    }

    public static Intent createArticleDetailIntent(Context context, String articleId, String title) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("title", title);
        return intent;
    }

    /**
     * requestCode travels only as the request_code extra. The screen is started with
     * startActivity, so no onActivityResult reaches the caller. The convenience variants below
     * pass -1.
     */
    public static void startExperienceDetail(Context context, String experienceId, boolean scrollToCommment, String title, int requestCode) {
        Intent intent = AppHelper.createExperienceDetailIntent(context, experienceId, scrollToCommment, title, requestCode);
        context.startActivity(intent);
    }

    public static void startExperienceDetailById(Context context, String experienceId) {
        startExperienceDetail(context, experienceId, false, null, -1);
    }

    public static void startExperienceDetailScroll(Context context, String experienceId, boolean scrollToCommment) {
        startExperienceDetail(context, experienceId, scrollToCommment, null, -1);
    }

    public static void startExperienceDetailWithTitle(Context context, String experienceId, String title) {
        startExperienceDetail(context, experienceId, false, title, -1);
    }

    /**
     * The parameter scrollToCommment is stored under the key scrollToComment.
     */
    public static Intent createExperienceDetailIntent(Context context, String experienceId, boolean scrollToCommment, String title, int requestCode) {
        Intent intent = new Intent(context, ExperienceDetailActivity.class);
        intent.putExtra("experienceId", experienceId);
        intent.putExtra("scrollToComment", scrollToCommment);
        intent.putExtra("title", title);
        intent.putExtra("request_code", requestCode);
        return intent;
    }

    public static void startActiveDetail(Context context, String activeId) {
        startActiveDetailWithTitle(context, activeId, null);
    }

    public static void startActiveDetailWithTitle(Context context, String activeId, String title) {
        Intent intent = AppHelper.createActiveDetailIntent(context, activeId, title);
        context.startActivity(intent);
    }

    public static Intent createActiveDetailIntent(Context context, String activeId, String title) {
        Intent intent = new Intent(context, ActiveDetailActivity.class);
        intent.putExtra("activeId", activeId);
        intent.putExtra("title", title);
        return intent;
    }

    public static void startLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Clamps the value to 0..9999 before converting it: -5 gives 0 and 12345 gives 9999.
     */
    public static String formatCountLimit(int count) {
        if (count<=0) {
            count = 0;
        }
        count = count<9999?count:9999; //不超过9999
        return String.valueOf(count);
    }

    /**
     *
     * @param uri 要发表的体验图片uri，可以为null
     */
    public static void startNewExperience(Context context, Uri uri) {
        // Passes no path list and -1 as the request code.
        startNewExperienceForResult(context, uri, null, -1);
    }

    public static void startNewExperienceWithPaths(Context context, ArrayList<String> paths) {
        startNewExperienceForResult(context, null, paths, -1);
    }

    /**
     * @param uri 要发表的体验图片uri
     * @param paths 要发表的多张图片的本地路径
     */
    public static void startNewExperienceForResult(Context context, Uri uri, ArrayList<String> paths, int requestCode) {
        // Both uri and paths are put even when null, so the target gets a single uri, a list of
        // paths, or neither; requestCode again goes only into an extra.
        Intent intent = new Intent(context, NewExperienceActivity.class);
        intent.putExtra("uri", uri);
        intent.putExtra("paths", paths);
        intent.putExtra("request_code", requestCode);
        context.startActivity(intent);
    }

    /**
     * shop must be non-null; its id and name are sent along with the image uri, and the next
     * method does the same with a path list.
     */
    public static void startNewExperienceForShop(Context context, Shop shop, Uri uri) {
        Intent intent = new Intent(context, NewExperienceActivity.class);
        intent.putExtra("uri", uri);
        intent.putExtra("shopId", shop.id);
        intent.putExtra("shopName", shop.name);
        context.startActivity(intent);
    }

    public static void startNewExperienceForShopPaths(Context context, Shop shop, ArrayList<String> paths) {
        Intent intent = new Intent(context, NewExperienceActivity.class);
        intent.putExtra("paths", paths);
        intent.putExtra("shopId", shop.id);
        intent.putExtra("shopName", shop.name);
        context.startActivity(intent);
    }

    /**
     * The three experience-list starters share one activity and differ only in the type string.
     * The shop or user id always goes in businessId, and the action text becomes the title.
     */
    public static void startShopExperiencesList(Context context, String shopId, String action) {
        Intent intent = new Intent(context, ExperiencesListActivity.class);
        intent.putExtra("businessId", shopId);
        intent.putExtra("type", "experiences_of_shop");
        intent.putExtra("title", action);
        context.startActivity(intent);
    }

    public static void startOtherUserExperiencesList(Context context, String userId, String action) {
        Intent intent = new Intent(context, ExperiencesListActivity.class);
        intent.putExtra("businessId", userId);
        intent.putExtra("type", "experiences_of_other_user");
        intent.putExtra("title", action);
        context.startActivity(intent);
    }

    public static void startMyExperiencesList(Context context, String userId, String action) {
        Intent intent = new Intent(context, ExperiencesListActivity.class);
        intent.putExtra("businessId", userId);
        intent.putExtra("type", "experiences_of_me");
        intent.putExtra("title", action);
        context.startActivity(intent);
    }

    public static void startShopActives(Context context, String shopId){
        Intent intent = new Intent(context, ShopActivesActivity.class);
        intent.putExtra("shopId", shopId);
        context.startActivity(intent);
    }

    /**
     * Shares one activity with startActiveJoinersList: type shop comes with shopId, and type
     * active comes with activeId.
     */
    public static void startShopJoinersList(Context context, String shopId, String action){
        Intent intent = new Intent(context, ShopFansOrActiveJoinersListActivity.class);
        intent.putExtra("type", "shop");
        intent.putExtra("shopId", shopId);
        intent.putExtra("title", action);
        context.startActivity(intent);
    }

    public static void startUserShopList(Context context, String userId){
        Intent intent = new Intent(context, UserShopListAcitivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    public static void startActiveJoinersList(Context context, String activeId, String action){
        Intent intent = new Intent(context, ShopFansOrActiveJoinersListActivity.class);
        intent.putExtra("type", "active");
        intent.putExtra("activeId", activeId);
        intent.putExtra("title", action);
        context.startActivity(intent);
    }

    public static void startUserFollowingList(Context context, String userId){
        Intent intent = new Intent(context, UserFollowingUsersListActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    public static void startUserFansList(Context context, String userId){
        Intent intent = new Intent(context, UserFansListActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * The intent is built from context but started from callerActivity, so the result returns to
     * that activity under requestCode.
     */
    public static void startCityListForResult(Context context, Activity callerActivity, String type, int requestCode) {
        Intent intent = new Intent(context, AllCityListActivity.class);
        intent.putExtra("type", type);
        callerActivity.startActivityForResult(intent, requestCode);
    }


    /**
     * Checks with the application context that some activity can handle the URL before starting
     * it, and shows a toast otherwise, instead of letting startActivity throw
     * ActivityNotFoundException.
     */
    public static void openUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent viewUrlIntent = new Intent(Intent.ACTION_VIEW, uri);
        if (ToastUtils.isIntentAvailable(App.getContext(), viewUrlIntent)) {
            context.startActivity(viewUrlIntent);
        } else {
            ToastUtils.showToast(context, R.string.intent_browser_not_found);
        }
    }

    /**
     * No check that any app can handle the URL, unlike openUrl.
     */
    public static Intent createUrlViewIntent(String url) {
        Uri uri = Uri.parse(url);
        Intent viewUrlIntent = new Intent(Intent.ACTION_VIEW, uri);
        return viewUrlIntent;
    }

    /**
     * EXTRA_OUTPUT asks the camera to write the full picture to imageUri; the result comes back to
     * callerActivity under requestCode.
     */
    public static void startCameraCapture(Activity callerActivity, Uri imageUri, int requestCode) {
        Intent picCropperIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        picCropperIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        if (ToastUtils.isIntentAvailable(App.getContext(), picCropperIntent)) {
            callerActivity.startActivityForResult(picCropperIntent, requestCode);
        } else {
            ToastUtils.showToast(callerActivity, R.string.intent_camera_not_found);
        }
    }

    /**
     * Fragment variant: the result goes to the fragment's onActivityResult, and the failure toast
     * uses the application context.
     */
    public static void startCameraCaptureFromFragment(Fragment callerFragment, Uri imageUri, int requestCode) {
        Intent picCropperIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        picCropperIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        if (ToastUtils.isIntentAvailable(App.getContext(), picCropperIntent)) {
            callerFragment.startActivityForResult(picCropperIntent, requestCode);
        } else {
            ToastUtils.showToast(App.getContext(), R.string.intent_camera_not_found);
        }
    }

    /**
     * Lets the user pick one image from external media; the chosen image's content uri comes back
     * in the result data.
     */
    public static void pickImageFromGallery(Activity callerActivity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (ToastUtils.isIntentAvailable(App.getContext(), intent)) {
            callerActivity.startActivityForResult(intent, requestCode);
        } else {
            ToastUtils.showToast(App.getContext(), R.string.intent_image_gallery_not_found);
        }
    }

    /**
     * @param callerActivity 调用startActivityForResult的Activity
     */
    public static void startMultiImageChooser(Context context, Activity callerActivity, int maxCount, int requestCode) {
        // maxCount is sent as maxMultiChooseCount; context builds the intent, and callerActivity
        // receives the result.
        Intent intent = new Intent(context, MultiImgChooserActivity.class);
        intent.putExtra("maxMultiChooseCount", maxCount);
        callerActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * @param callerFragment 调用startActivityForResult的Fragment
     */
    public static void startMultiImageChooserFromFragment(Context context, Fragment callerFragment, int maxCount, int requestCode) {
        Intent intent = new Intent(context, MultiImgChooserActivity.class);
        intent.putExtra("maxMultiChooseCount", maxCount);
        callerFragment.startActivityForResult(intent, requestCode);
    }

    public static void startImageCrop(Context context, Activity currentActivity, int maxAvatarSize, int scaledAvatarSize, Uri imageUri, Uri cropImageUri, int requestCode) {
        // call the standard crop action intent (the user device may not support it)
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        // indicate image type and Uri
        cropIntent.setDataAndType(imageUri, "image/*");
        // The cropped image is written to cropImageUri instead of being returned in the result
        // data; the crop has a 1:1 aspect, with outputX taken from maxAvatarSize and outputY from
        // scaledAvatarSize.
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
        cropIntent.putExtra("crop", true);
        // indicate aspect of desired crop
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        // indicate output X and Y
        cropIntent.putExtra("outputX", maxAvatarSize);
        cropIntent.putExtra("outputY", scaledAvatarSize);
        // start the activity - we handle returning in onActivityResult
        if (ToastUtils.isIntentAvailable(App.getContext(), cropIntent)) {
            // When no installed app handles the crop action, a toast is shown instead.
            currentActivity.startActivityForResult(cropIntent, requestCode);
        } else {
            ToastUtils.showToast(App.getContext(), R.string.intent_crop_image_not_found);
        }
    }

    /**
     * Opens the image grid with the given URLs and title; the type extra is set to active.
     */
    public static void startImageGrid(Context context, String id, String urls[], String action) {
        Intent intent = new Intent(context, ImgsGridAcitivity.class);
        intent.putExtra("type", "active");
        intent.putExtra("urls", urls);
        intent.putExtra("title", action);
        context.startActivity(intent);
    }

    public static void startShopChooser(Activity context, int requestCode) {
        Intent intent = new Intent(context, NewExpeChooseShopActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Codes 0 to 3 map to shop kinds. findShopDataTypeByCode resolves a code, and openShopByType
     * and setShopTypeLabels branch on the result.
     */
    public static enum ShopDataType {
        // code
        ThirdData_Shop("0"),
        TempEdit_Shop("1"),
        Molyo_Shop("2"),
        NoData_Shop("3");

        public String code;

        ShopDataType(String code) {
            this.code = code;
        }
    }

    /**
     * Null or unknown codes fall back to NoData_Shop instead of null, so callers can compare
     * without a null check; for example, 7 gives NoData_Shop.
     */
    public static ShopDataType findShopDataTypeByCode(String shopType) {
        if (shopType != null) {
            for (AppHelper.ShopDataType shopDataType : AppHelper.ShopDataType.values()) {
                if (shopDataType.code.equals(shopType)) {
                    return shopDataType;
                }
            }
        }
        return AppHelper.ShopDataType.NoData_Shop;
    }

    /**
     * Code 2 opens the full shop detail, codes 0 and 1 open the half detail, and anything else
     * (NoData_Shop, including unknown or null codes) opens nothing.
     */
    public static void openShopByType(Context context, String shopId, String shopType) {
        ShopDataType shopDataType = AppHelper.findShopDataTypeByCode(shopType);
        if (shopDataType == AppHelper.ShopDataType.Molyo_Shop) {
            AppHelper.startShopDetailById(context, shopId);
        } else if (shopDataType == AppHelper.ShopDataType.ThirdData_Shop
                || shopDataType == AppHelper.ShopDataType.TempEdit_Shop) {
            AppHelper.startShopHalfDetail(context, shopId);
        } else if (shopDataType == AppHelper.ShopDataType.NoData_Shop) {
            //do nothing
        }
    }

    public static void setShopTypeLabels(Context context, TextView shopClosedLabel, TextView shopTypeLabel,
                                         String isClosed, String shopType) {
        shopClosedLabel.setText(isClosed);
        shopTypeLabel.setText(isClosed);
        ShopDataType shopDataType = AppHelper.findShopDataTypeByCode(shopType);
        // Molyo and third-party shops show the closed label and hide the type label; other kinds
        // do the reverse.
        setVisibilityPair(shopDataType == AppHelper.ShopDataType.Molyo_Shop
                || shopDataType == AppHelper.ShopDataType.ThirdData_Shop, shopClosedLabel, shopTypeLabel);
    }

    /**
     * INVISIBLE keeps the hidden label's layout space, so switching between the two labels does
     * not shift the row.
     */
    private static void setVisibilityPair(boolean firstVisible, TextView shopClosedLabel, TextView shopTypeLabel) {
        if (firstVisible) {
            shopClosedLabel.setVisibility(View.VISIBLE);
            shopTypeLabel.setVisibility(View.INVISIBLE);
        } else {
            shopClosedLabel.setVisibility(View.INVISIBLE);
            shopTypeLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Initialises ShareSDK and sets 10-second connect and read timeouts before each attempt. Any
     * stored authorization is removed first, so the user must authorize again. showUser(null) then
     * asks the platform for the authorized user's profile, and the outcome arrives through
     * callback.
     */
    public static void loginWithQQ(Context context, PlatformActionListener callback) {
        ShareSDK.initSDK(context);
        ShareSDK.setConnTimeout(10000);
        ShareSDK.setReadTimeout(10000);

        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        if (qq.isValid()) {
            qq.removeAccount();
        }
        qq.setPlatformActionListener(callback);
        qq.SSOSetting(false);
        qq.showUser(null);
    }

    /**
     * Same flow as loginWithQQ, except the platform is looked up through the getPlatform overload
     * that takes a context.
     */
    public static void loginWithWechat(Context context, PlatformActionListener callback) {
        ShareSDK.initSDK(context);
        ShareSDK.setConnTimeout(10000);
        ShareSDK.setReadTimeout(10000);

        Platform wechat = ShareSDK.getPlatform(context, Wechat.NAME);
        if (wechat.isValid()) {
            wechat.removeAccount();
        }
        wechat.setPlatformActionListener(callback);
        wechat.SSOSetting(false);
        wechat.showUser(null);
    }

    /**
     * Same flow as loginWithQQ, for Sina Weibo.
     */
    public static void loginWithSinaWeibo(Context context, PlatformActionListener callback) {
        ShareSDK.initSDK(context);
        ShareSDK.setConnTimeout(10000);
        ShareSDK.setReadTimeout(10000);

        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (weibo.isValid()) {
            weibo.removeAccount();
        }
        weibo.setPlatformActionListener(callback);
        weibo.SSOSetting(false);
        weibo.showUser(null);
    }

    /**
     * Maps a platform to its login type string; any platform other than these three yields null.
     */
    public static String getPlatformCode(Platform tempPlat) {
        String logintype = null;
        if (tempPlat.getName().equals(SinaWeibo.NAME)) {
            logintype = "sinaweibo";
        } else if (tempPlat.getName().equals(QQ.NAME)) {
            logintype = "qq";
        } else if (tempPlat.getName().equals(Wechat.NAME)) {
            logintype = "weixin";
        }
        return logintype;
    }

    /**
     * reportContent sends the chosen constant's name() as the business type.
     */
    public static enum ReportBusinessType {
        experience, experienceResponse, activeResponse
    }

    /**
     * The result returns to currentActivity under requestCode; type, title, businessId and
     * parentId travel as string extras.
     */
    public static void startNewComment(Activity currentActivity, String type, String title, String businessId, String parentId, int requestCode) {
        Intent intent = new Intent(currentActivity, NewCommentActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("businessId", businessId);
        intent.putExtra("parentId", parentId);
        currentActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment variant: context builds the intent, and the fragment receives the result.
     */
    public static void startNewCommentFromFragment(Fragment currentFragment, Context context, String type, String title, String businessId, String parentId, int requestCode) {
        Intent intent = new Intent(context, NewCommentActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("businessId", businessId);
        intent.putExtra("parentId", parentId);
        currentFragment.startActivityForResult(intent, requestCode);
    }

    public static void followUser(Context context, String userId, boolean isAdd, final Callback<Boolean> callback) {
        // The URL carries the target user and the cached token, so the token is null when nobody
        // is logged in; FollowUserCallback handles the reply and drives callback.
        String followUser = ApiUrls.MemberUrls.attention(userId, getAccessToken());
        Logger.d("followOneUser url=" + followUser);
        ApiClient.get2(followUser, new FollowUserCallback(context, callback));
    }

    /**
     * Sends whatever URL the caller built, with CollectResponseHandler handling the reply.
     */
    public static void followUserRaw(Context context, String rawUrl, boolean isAdd, final Callback<Boolean> callback) {
        String followUser = rawUrl;
        Logger.d("followOneUser url=" + followUser);
        ApiClient.get2(followUser, new CollectResponseHandler(context, callback));
    }

    /**
     * buildShareUrl switches on this to pick the page type.
     */
    public static enum LinkType {
        article,
        experience,
        shop,
        subject,
        active
    }

    /**
     * Uses the accessToken argument rather than the cached token.
     */
    public static void likeExperience(Context context, String experienceId, String accessToken, boolean isAdd, final Experience.LikeResultListener callback) {
        ApiClient.get2(ApiUrls.ExperienceUrls.likeExperience(experienceId, accessToken), new LikeResponseHandler(context, callback));
    }

    /**
     * reportBusinessType must be non-null, because name() is called on it for both the log and the
     * request. The report is sent as a POST using the URL and form params that addReport returns.
     */
    public static void reportContent(Context context, String reportType, ReportBusinessType reportBusinessType, String targetId, String content, String targetTypeCode) {
        Logger.d(String.format("reportType=%s,businessType=%s", reportType, reportBusinessType.name()));
        ApiClient.PostRequest postRequest = ApiUrls.FeedbackUrls.addReport(getAccessToken(), reportType, reportBusinessType.name(), targetId, content, targetTypeCode);
        ApiClient.getClient().post(postRequest.url, postRequest.params, new ReportResponseHandler(context));
    }

    public static void startMyMessages(Context context) {
        Intent intent = new Intent(context, MyMsgActivity.class);
        context.startActivity(intent);
    }

    public static void startMsgNotificationSettings(Context context) {
        Intent intent = new Intent(context, SettingMsgNotificationActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes a null callback, so only the response handler's own effects happen; nothing is sent
     * when no user is logged in.
     */
    public static void refreshUnreadCount(Context context){
        fetchUnreadCount(context, null);
    }

    public static void fetchByIdAndName(Context context, String userid, String username, Callback<String> callback){
        // username goes through PasswordEncoder.encode before it is placed in the findPwd request;
        // the reply reaches callback through ResetPwdResponseHandler.
        ApiClient.postRequest(ApiUrls.LoginUrls.findPwd(userid, PasswordEncoder.encode(username)), new ResetPwdResponseHandler(context, callback));
    }

    public static void requestUrl(Context context, String url, Callback<Boolean> callback){
        // Generic GET whose reply BooleanResponseHandler turns into a Boolean for callback.
        ApiClient.get2(url, new BooleanResponseHandler(context, callback));
    }

    /**
     * The three search starters share SearchByFilterActivity and searchType and differ only in
     * what they preselect: a scene, a channel and category, or a business district.
     */
    public static void startSearchByScene(Context context, String searchType, String categorySceneId, String categorySceneName){
        Intent intent = new Intent(context, SearchByFilterActivity.class);
        intent.putExtra("searchType", searchType);
        intent.putExtra("selectedSceneId", categorySceneId);
        intent.putExtra("selectedSceneName", categorySceneName);
        context.startActivity(intent);
    }

    public static void startSearchByChannel(Context context, String searchType, String businessChannelId, String businessCategoryId, String categoryName){
        Intent intent = new Intent(context, SearchByFilterActivity.class);
        intent.putExtra("searchType", searchType);
        intent.putExtra("selectedChannelId", businessChannelId);
        intent.putExtra("selectedCategoryId", businessCategoryId);
        intent.putExtra("selectedCategoryName", categoryName);
        context.startActivity(intent);
    }

    public static void startSearchByDistrict(Context context, String searchType, CategoryScene.SearchBusinessDistrict businessDistrict){
        Intent intent = new Intent(context, SearchByFilterActivity.class);
        intent.putExtra("searchType", searchType);
        // This putExtra overload compiles only if businessDistrict's class is Serializable or
        // Parcelable.
        intent.putExtra("selectedBusinessDistrict", businessDistrict);
        context.startActivity(intent);
    }

    public static void startUserActiveList(Context context, String userId){
        Intent intent = new Intent(context, UserActiveListAcitivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * userId and token are both passed as extras.
     */
    public static void startMyCollections(Context context, String userId, String accessToken){
        Intent intent = new Intent(context, MyCollectionsAcitivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("accessToken", accessToken);
        context.startActivity(intent);
    }

    public static void startEditProfile(Context context){
        Intent intent = new Intent(context, MyEditProfileActivity.class);
        context.startActivity(intent);
    }

    public static void startAbout(Context context){
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    public static void startFeedback(Context context){
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    public static void startChangePassword(Context context, String accessToken){
        Intent intent = new Intent(context, ChangePwdActivity.class);
        intent.putExtra("accessToken", accessToken);
        context.startActivity(intent);
    }

    /**
     * Plain global broadcasts with no extras: receivers match on the exact action string, so
     * changing an action here must go with the same change wherever it is registered.
     */
    public static void broadcastCollectChanged(Context context) {
        Intent intent = new Intent("ACTION_do_collect_or_uncollect");
        context.sendBroadcast(intent);
    }

    public static void broadcastExperienceChanged(Context context) {
        Intent intent = new Intent("ACTION_I_delete_or_edit_or_publish_new_experience");
        context.sendBroadcast(intent);
    }

    public static void broadcastUserInfoEdited(Context context) {
        Intent intent = new Intent("ACTION_userinfo_edited");
        context.sendBroadcast(intent);
    }

    public static void broadcastLoginChanged(Context context) {
        Intent intent = new Intent("ACTION_I_login_or_logout");
        context.sendBroadcast(intent);
    }

    public static void broadcastRefreshUi(Context context) {
        Intent intent = new Intent("ACTION_refresh_ui");
        context.sendBroadcast(intent);
    }

    public static void broadcastNetworkChanged(Context context, boolean available) {
        Intent intent = new Intent("ACTION_network_changed");
        context.sendBroadcast(intent);
    }

    public static void startLocationService(Context context) {
        startLocationServiceWithTimeout(context, true);
    }

    /**
     * Starts LocationService with its request action and passes the timeout flag as careTimeout;
     * startLocationService passes true.
     */
    public static void startLocationServiceWithTimeout(Context context, boolean timeout){
        Intent intent = new Intent(context, LocationService.class);
        intent.setAction("Action_Request_get_user_location");
        intent.putExtra("careTimeout", timeout);
        context.startService(intent);
    }

    public static void startAllCategoryList(Context context) {
        Intent intent = new Intent(context, AllCategoryListActivity.class);
        context.startActivity(intent);
    }

    public static void startNearbySearch(Context context) {
        Intent intent = new Intent(context, SearchNearbyActivity.class);
        context.startActivity(intent);
    }

    public static void startKeywordSearch(Context context) {
        Intent intent = new Intent(context, SearchByKeywordActivity.class);
        context.startActivity(intent);
    }

    public static void openPushMessage(Context context, PushData.PushDataType pushDataType) {
        Intent intent = createPushMessageIntent(context, pushDataType);
        context.startActivity(intent);
    }

    /**
     * pushDataType must be non-null, because its name() becomes the pushDataType extra for the
     * messages screen.
     */
    public static Intent createPushMessageIntent(Context context, PushData.PushDataType pushDataType) {
        Intent intent = new Intent(context, MyMsgActivity.class);
        intent.putExtra("pushDataType", pushDataType.name());
        return intent;
    }

    public static void startReport(Activity activity, Context context, int requestCode) {
        Intent intent = new Intent(activity, ReportActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Formats a daily window that starts at notifyFrom and lasts period hours; an end at or past
     * 24 wraps with %24 and is labelled 次日. For example, 22 and 4 give 每日22:00-次日02:00, 8 and 10
     * give 每日08:00-18:00, and a period of 0 or less gives an empty string.
     */
    public static String formatNotifyPeriod(int notifyFrom, int period) {
        if (period > 0) {
            if (notifyFrom + period >= 24) {
                return "每日" + formatHour(notifyFrom) + "-次日" + formatHour((notifyFrom+period)%24);
            } else {
                return "每日" + formatHour(notifyFrom) + "-" + formatHour((notifyFrom+period)%24);
            }
        }
        return "";
    }

    /**
     * noisyHour is a length in hours, not an end hour. Lengths 1 to 23 give a window as in
     * formatNotifyPeriod, so 23 and 8 give 每日23:00-次日07:00; 24 means no notifications all day, 0
     * means no quiet period, and any other value returns null.
     */
    public static String formatQuietPeriod(int quietHour, int noisyHour) {
        if (noisyHour > 0 && noisyHour < 24) {
            if (quietHour + noisyHour>= 24) {
                return "每日" + formatHour(quietHour) + "-次日" + formatHour((quietHour+noisyHour)%24);
            } else {
                return "每日" + formatHour(quietHour) + "-" + formatHour((quietHour+noisyHour)%24);
            }
        } else if (noisyHour == 24) {
            return "全天不接收通知";
        } else if (noisyHour == 0) {
            return "静音时段:无";
        }
        return null;
    }

    /**
     * Zero-pads single digits: 7 gives 07:00 and 13 gives 13:00.
     */
    public static String formatHour(int hour) {
        if (hour < 10) {
            return "0" + hour + ":00";
        }
        return hour + ":00";
    }

    /**
     * Inverse of formatHour: 07:00 gives 7. Null or empty input gives 0. Text without a colon
     * makes substring throw, and non-digits before the colon make parseInt throw
     * NumberFormatException.
     */
    public static int parseHour(String formattedHour) {
        if (formattedHour == null || formattedHour.length() <= 0) {
            return 0;
        }
        return Integer.parseInt(formattedHour.substring(0, formattedHour.indexOf(":")));
    }

    public static void setupPullToRefresh(Context context, final PullToRefreshListView pullToRefreshListView, final Runnable ifNetworkAvailRefresh) {
        pullToRefreshListView.setOnRefreshListener(new NoopRefreshListener());
        // The refresh runnable and context go to PullRefreshListener, which is the listener left
        // in place after these two calls.
        pullToRefreshListView.setOnRefreshListener(new PullRefreshListener(context, ifNetworkAvailRefresh));

        DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

        // These are the Strings to display for each of the three states
        pullToRefreshListView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        pullToRefreshListView.getLoadingLayoutProxy().setRefreshingLabel("正在加载...");
        pullToRefreshListView.getLoadingLayoutProxy().setReleaseLabel("松开刷新数据");
    }

    public static void fetchUnreadCount(Context context, final Callback<PushMessage.MsgUnreadCount> callback) {
        // Requests only when a user is logged in, so callback is not reached for a guest; callback
        // may be null, as refreshUnreadCount passes.
        if (AppHelper.isLoggedIn(context)) {
            String unreadCountUrl = ApiUrls.PushUrls.getAllNoticeUnReadCount(AppHelper.getAccessToken());
            ApiClient.get2(unreadCountUrl, new UnreadCountResponseHandler(callback, context));
        }
    }

    public static void shareContent(Context context, String title, String content, String imgUrl, String url) {
        // Opens the share panel with no extra tasks.
        showShareDialog(context, title, content, imgUrl, url, null, null);
    }

    public static void shareContentWithCallbacks(Context context, String title, String content, String imgUrl, String url, Runnable shareClickTask, Runnable contentTask) {
        showShareDialog(context, title, content, imgUrl, url, shareClickTask, contentTask);
    }

    /**
     * When url is non-null it becomes both the title link and the shared link. ShareActionListener
     * gets the context for share results, contentTask goes to the content-customize callback, and
     * shareClickTask goes to the share-button listener.
     */
    private static void showShareDialog(Context context, String title, String content, String imgUrl, String url, Runnable shareClickTask, Runnable contentTask) {
        OnekeyShare sharePanel = new OnekeyShare();
        sharePanel.setNotification(R.drawable.ic_launcher, context.getString(R.string.app_name));

        sharePanel.setTitle(title);
        if (url != null) {
            sharePanel.setTitleUrl(url);
        }
        sharePanel.setText(content);

        // 以"/"开头的是本地图片路径，否则为网络图片
        if (imgUrl != null) {
            if (imgUrl.startsWith("/")) {
                sharePanel.setImagePath(imgUrl);
            } else {
                sharePanel.setImageUrl(imgUrl);
            }
        }

        if (url != null) {
            sharePanel.setUrl(url);
        }

        sharePanel.setTheme(OnekeyShareTheme.CLASSIC);
        sharePanel.setCallback(new ShareActionListener(context));
        sharePanel.setShareContentCustomizeCallback(new ShareContentCallback(contentTask));
        sharePanel.setOnShareButtonClickListener(new ShareClickListener(context, shareClickTask));

        sharePanel.show(context);
    }

    /**
     * Puts the id into a fixed mobile page address for each link type. A null id appears as the
     * text null, and a null type throws NullPointerException at the switch.
     */
    public static String buildShareUrl(LinkType type, String id) {
        String shareUrl = null;
        switch (type) {
            case article:
                shareUrl = String.format("http://www.lifestyle.example/mobile/article/info?id=%s", id);
                break;
            case experience:
                shareUrl = String.format("http://www.lifestyle.example/mobile/experience/info?id=%s", id);
                break;
            case shop:
                shareUrl = String.format("http://www.lifestyle.example/mobile/shop/info?id=%s", id);
                break;
            case subject:
                shareUrl = String.format("http://www.lifestyle.example/mobile/subject/info?id=%s", id);
                break;
            case active:
                shareUrl = String.format("http://www.lifestyle.example/mobile/active/info?id=%s", id);
                break;
        }
        return shareUrl;
    }

    public static void submitJsonRequest(String clientId, String chooseCityId) {
        // Sends the push client id and the chosen city id through the saveMobileTokenCity URL;
        // LogResponseHandler takes the reply, and nothing is reported back to the caller.
        String pushClientIdUrl = ApiUrls.FeedbackUrls.saveMobileTokenCity(clientId, chooseCityId);
        ApiClient.get2(pushClientIdUrl, new LogResponseHandler());
    }

    public static void submitByIdAndValue(Context context, String id, String value, final Callback<Void> callback){
        // Checks value for id through the checkMobileCode URL; MobileCodeResponseHandler reports
        // to callback, which takes Void.
        final String url = ApiUrls.LoginUrls.checkMobileCode(id, value);
        ApiClient.get2(url, new MobileCodeResponseHandler(context, callback));
    }

    public static void fetchServerConfig(Context context, final Callback<String> callback){
        // 获取随机码
        final String url = ApiUrls.LoginUrls.getRandomCode();
        // RandomCodeResponseHandler delivers the String result to callback.
        ApiClient.get2(url, new RandomCodeResponseHandler(context, callback));
    }

    public static void sendMobileCode(Context context, String mobile, Response.Listener<JSONObject> listener) {
        // Unlike the other requests here, this one goes through NetworkRequests with a Volley
        // listener, which receives the raw JSONObject reply.
        NetworkRequests.sendRequest(Api.Account.sendMobileCodeUrl(mobile), listener);
    }

    /** The logged-in user's mobile number, or null. */
    public static String getUserKey(Context context) {
        // Null when no user, or no user info, is stored.
        UserLoggedIn user = getLoggedInUser(context);
        return user == null || user.userInfo == null ? null : user.userInfo.mobile;
    }

    public static void fetchMsgStatus(Context context, PushMessage.MsgType msgType, final Callback<Boolean> callback){
        // Builds the delAllNotice URL from the message type's name and the cached token;
        // SwitchResponseHandler reports the outcome through callback.
        String url = ApiUrls.PushUrls.delAllNotice(AppHelper.getAccessToken(), msgType.name());
        ApiClient.get2(url, new SwitchResponseHandler(context, callback));
    }

    public static void displayImage2(String imageUrl, ImageView targetView, DisplayImageOptions imageOptions, ProgressBar pbImageProgress){
        // Delegates to the ImageLoader singleton, which must be initialised before the first call.
        ImageLoader.getInstance().displayImage(imageUrl, targetView, imageOptions);
    }

    public static void displayImageWithProgress(String imageUrl, ImageView targetView, DisplayImageOptions imageOptions, ProgressBar pbImageProgress){
        // Behaves the same as displayImage2.
        displayImage2(imageUrl, targetView, imageOptions, pbImageProgress);
    }
}
