/*
 * Builds the request addresses and request bodies that the app sends to its server. Each nested
 * class groups one area, such as subjects, shops, members, login, vouchers, cards or wallet
 * trades. Its static methods put values into a path template with String.format after the base URL
 * from getBaseUrl. They return a GET URL string, a PostRequest that holds a URL and RequestParams,
 * or bare RequestParams for multipart uploads. No call keeps state. The shared values are baseUrl,
 * which is read on every call, and the device and OS suffix, which some path templates capture
 * once.
 */
package com.dalreno.molyo.api;

import com.loopj.android.http.RequestParams;
import com.dalreno.molyo.util.ApiClient.PostRequest;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.MultipartParams;
import com.dalreno.molyo.util.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance state. Every member is static, and each nested class works only as a namespace
 * for one group of server endpoints.
 */
public class ApiUrls {
    /**
     * Every builder reads this through getBaseUrl at call time. Reassigning it points URLs built
     * afterwards at another host, while strings that were already built keep the old one. Every
     * path added after it starts with a slash.
     */
    public static String baseUrl = "http://m.shopguide.example/";

    /**
     * This is the single place where each builder gets the host. The nested classes never read
     * baseUrl directly.
     */
    private static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Adds device, OS version and a fixed osType=android. The result starts with an ampersand, so
     * it must follow a path that already has a query. It is joined into static final path
     * constants, so for those paths the device and OS are read once, when the owning nested class
     * is initialised, and not on each request.
     */
    private static String commonParams(){
        return "&device=" + ToastUtils.getDevice() + "&os=" + ToastUtils.getOsVersion() + "&osType=android";
    }

    // An unset coordinate (0) is sent as an empty value
    private static String formatCoordinate(double coordinate){
        if(coordinate == 0){
            return "";
        }
        // Any other value gets exactly fourteen decimals and keeps its sign. For example, a
        // longitude of 121.5 becomes "121.50000000000000" and a latitude of -33.5 becomes
        // "-33.50000000000000".
        return String.format("%.14f", coordinate);
    }

    public static class SubjectUrls {
        /**
         * Built once at class load. It holds two placeholders, for id and token, followed by the
         * fixed device and os values from commonParams, so only id and token change per call.
         */
        private final static String subjectInfoPath = "/mSubject/getInfo?id=%s&accessToken=%s"
                + commonParams();

        public static String getSubjectInfo(String id, String accessToken){
            // For example, id "12" with a null token gives
            // .../mSubject/getInfo?id=12&accessToken=&device=... followed by the captured device
            // values.
            return String.format(getBaseUrl() + subjectInfoPath,
                    id, accessToken == null ? "" : accessToken);
        }

        public static String getSubRecommendList(String cityId, int pageSize, int currentPage){
            String path = "/mSubject/getSubRecommendList?cityId=%s&pageSize=%s&currentPage=%s";
            // The ints are turned into strings before formatting so that they match %s. Page 2 of
            // size 10 gives pageSize=10&currentPage=2. Lists.subjects calls this with an empty
            // cityId.
            return String.format(getBaseUrl() + path, cityId, "" + pageSize, "" + currentPage);
        }
    }

    public static class ArticleUrls {
        /**
         * Follows the same pattern as the subject info template: id and token, then the device
         * suffix captured when ArticleUrls is first used.
         */
        private final static String articleInfoPath = "/mArticle/getInfo?id=%s&accessToken=%s"
                + commonParams();

        public static String getArticleInfo(String id, String accessToken){
            return String.format(getBaseUrl() + articleInfoPath,
                    id, accessToken == null ? "" : accessToken);
        }
    }

    public static class IndexUrls {
        public static String getIndexInfo(String cityId, int pageSize, int currentPage){
            // Takes the same three paging values as the subject recommendation list, sent to the
            // index endpoint. Page numbers are sent exactly as passed, with no shift.
            String path = "/mIndex/getInfoV1_4?cityId=%s&pageSize=%s&currentPage=%s";
            return String.format(getBaseUrl() + path, cityId, "" + pageSize, "" + currentPage);
        }
    }

    public static class PushUrls {
        /**
         * Each method in this group null-guards only the access token. The other arguments go into
         * the query as given.
         */
        public static String getSetting(String accessToken){
            String path = "/mPush/getSetting?accessToken=%s";
            return String.format(getBaseUrl() + path, accessToken == null ? "" : accessToken);
        }

        /**
         * Sends the on/off choice as 1 or 0 and leaves startTime and sustain empty, so this
         * overload carries only the receive switch.
         */
        public static String setting(String accessToken, boolean receive){
            String path = "/mPush/setting?accessToken=%s&receive=%s&startTime=%s&sustain=%s";
            return String.format(getBaseUrl() + path, accessToken == null ? "" : accessToken,
                    receive ? "1" : "0", "", "");
        }

        /**
         * Sets the time window. receive is left empty, startTime is whatever AppHelper.formatHour
         * returns for the int, and sustain is the plain decimal. Java picks between the two
         * setting overloads by argument count: two for the switch, three for the window.
         */
        public static String setting(String accessToken, int startTime, int sustain){
            String path = "/mPush/setting?accessToken=%s&receive=%s&startTime=%s&sustain=%s";
            return String.format(getBaseUrl() + path, accessToken == null ? "" : accessToken,
                    "", AppHelper.formatHour(startTime), "" + sustain);
        }

        public static String getAllNoticeUnReadCount(String accessToken){
            String path = "/mDynamic/getAllNoticeUnReadCount?accessToken=%s";
            return String.format(getBaseUrl() + path,
                    accessToken == null ? "" : accessToken);
        }

        /**
         * Puts the token first, then pageSize and currentPage turned into strings. getResponseList
         * below uses the same shape against a different list.
         */
        public static String getNoticeList(String accessToken, int pageSize, int currentPage){
            String path = "/mDynamic/getNoticeList?accessToken=%s&pageSize=%s&currentPage=%s";
            return String.format(getBaseUrl() + path, accessToken == null ? "" : accessToken,
                    "" + pageSize, "" + currentPage);
        }

        public static String getResponseList(String accessToken, int pageSize, int currentPage){
            String path = "/mDynamic/getResponseList?accessToken=%s&pageSize=%s&currentPage=%s";
            return String.format(getBaseUrl() + path, accessToken == null ? "" : accessToken,
                    "" + pageSize, "" + currentPage);
        }

        public static String delOneNotice(String accessToken, String id){
            // The notice id goes in as given after the token. %s writes a null id as the text
            // null.
            String path = "/mDynamic/delOneNotice?accessToken=%s&id=%s";
            return String.format(getBaseUrl() + path, accessToken == null ? "" : accessToken,
                    id);
        }

        public static String delAllNotice(String accessToken, String noticeType){
            // Clears the user's notices of one noticeType. The type string is inserted without
            // encoding.
            String path = "/mDynamic/delAllNotice?accessToken=%s&noticeType=%s";
            return String.format(getBaseUrl() + path, accessToken == null ? "" : accessToken,
                    noticeType);
        }
    }

    public static class ActiveUrls {
        public static String getActiveInfo(String id, String accessToken){
            String path = "/mActive/getInfo?id=%s&accessToken=%s";
            return String.format(getBaseUrl() + path, id, accessToken == null ? "" : accessToken);
        }

        public static String getActiveList(String businessId, int pageSize, int currentPage){
            // Filters the shared activity list by business. cityId and sort stay empty, and
            // pageSize and currentPage use %d, which the int parameters satisfy.
            String path = "/mActive/getList?cityId=%s&businessId=%s&pageSize=%d&currentPage=%d&sort=%s";
            return String.format(getBaseUrl() + path, "", businessId, pageSize, currentPage, "");
        }

        public static String getActiveList2(String cityId, int pageSize, int currentPage){
            // Uses the same endpoint and template as getActiveList, but fills cityId and sets sort
            // to t while businessId stays empty. The two methods differ only in which slot carries
            // the filter.
            String path = "/mActive/getList?cityId=%s&businessId=%s&pageSize=%d&currentPage=%d&sort=%s";
            return String.format(getBaseUrl() + path, cityId, "", pageSize, currentPage, "t");
        }

        public static String getInterestUserList(String activeId, int pageSize, int currentPage, String accessToken){
            // pageSize and currentPage are sent as strings, and the null-guarded token comes last
            // in the query.
            String path = "/mActive/interest/getInterestUserList?activeId=%s&pageSize=%s&currentPage=%s&accessToken=%s";
            return String.format(getBaseUrl() + path,
                    activeId, "" + pageSize, "" + currentPage,
                    accessToken == null ? "" : accessToken);
        }

        public static String interest(String activeId, String accessToken){
            String path = "/mActive/interest/interest?activeId=%s&accessToken=%s";
            return String.format(getBaseUrl() + path,
                    activeId,
                    accessToken == null ? "" : accessToken);
        }

        /**
         * Sends a response as a POST body instead of a query. The four fields go into
         * RequestParams, and the caller gets the URL and params together in one PostRequest.
         * Unlike ExperienceUrls.addResponse, no content encoding is set, so the library default
         * applies.
         */
        public static PostRequest addResponse(String businessId, String parentId,
                                                 String desc, String accessToken) {
            RequestParams params = new RequestParams();
            params.put("businessId", businessId);
            params.put("parentId", parentId);
            params.put("desc", desc);
            params.put("accessToken", accessToken);
            PostRequest result = new PostRequest();
            result.url = getBaseUrl() + "/mActive/response/add";
            result.params = params;
            return result;
        }

        public static String getResponseList(String businessId, int pageSize, int currentPage, String accessToken){
            // The pageSize slot uses %S, which upper-cases its argument. pageSize arrives here as
            // a string of digits, so the output matches what %s would give.
            String path = "/mActive/response/getList?businessId=%s&pageSize=%S&currentPage=%s&accessToken=%s";
            return String.format(getBaseUrl() + path, businessId, "" + pageSize,
                    "" + currentPage, accessToken == null ? "" : accessToken);
        }

        public static String removeResponse(String id, String accessToken){
            String path = "/mActive/response/remove?id=%s&accessToken=%s";
            return String.format(getBaseUrl() + path,
                    id, accessToken == null ? "" : accessToken);
        }
    }

    public static class ShopUrls {
        private final static String shopInfoPath = "/mShop/getInfoV1_5?id=%s&accessToken=%s"
                + commonParams();
        /**
         * Has eleven placeholders in a fixed order: cityId, longitude, latitude, pageSize,
         * currentPage, channelId, categoryId, sceneId, districtId, liveCircleId,
         * businessDistrictId. The device suffix follows. Each getShopList overload must pass
         * exactly eleven values in this order and use "" for each filter it does not set.
         */
        private final static String shopListPath = "/mShop/getShopList?cityId=%s&longitude=%s" +
                "&latitude=%s&pageSize=%s&currentPage=%s&channelId=%s&categoryId=%s&sceneId=%s" +
                "&districtId=%s&liveCircleId=%s&businessDistrictId=%s" + commonParams();
        /**
         * Has seven placeholders: cityId, q, longitude, latitude, pageSize, currentPage and
         * module. searchShops always fills module with shop.
         */
        private final static String searchListPath = "/mSearch/getList?cityId=%s&q=%s" +
                "&longitude=%s&latitude=%s&pageSize=%s&currentPage=%s&module=%s" + commonParams();

        public static String getShopInfo(String id, String accessToken){
            return String.format(getBaseUrl() + shopInfoPath, id, accessToken == null ? "" : accessToken);
        }

        public static String getThirdInfo(String id){
            // Takes only the shop id, with no token and no device suffix.
            String path = "/mShop/getThirdInfo?id=%s";
            return String.format(getBaseUrl() + path, id);
        }

        public static String getFans(String shopId, int pageSize, int currentPage, String accessToken){
            // pageSize and currentPage go through %d, so they must stay ints. Only the token is
            // null-guarded.
            String path = "/mShop/attention/getFans?shopId=%s&pageSize=%d&currentPage=%d&accessToken=%s";
            return String.format(getBaseUrl() + path,
                    shopId, pageSize, currentPage, accessToken == null ? "" : accessToken);
        }

        public static String getAroundShopList(String cityId, String keyword, double longitude, double latitude,
                                               int pageSize, int currentPage, int cityWide){
            // The distance slot is always filled with "". cityId and keyword become empty on null.
            String path = "/mShop/getAroundShopList?cityId=%s&distance=%s&keyword=%s" +
                    "&longitude=%s&latitude=%s&pageSize=%d&currentPage=%d&cityWide=%s";
            // keyword passes through encode, so "hot pot" becomes hot+pot. Coordinates go through
            // formatCoordinate, so 0 sends an empty value, and cityWide is sent as its decimal
            // text.
            return String.format(getBaseUrl() + path, cityId == null ? "" : cityId, "", keyword == null ? "" : encode(keyword),
                    formatCoordinate(longitude), formatCoordinate(latitude), pageSize, currentPage, "" + cityWide);
        }

        public static String getShopMap(String cityId, double longitude, double latitude, float distance){
            // distance is a float written by %s, so 1500f appears as 1500.0. This overload leaves
            // channel, category and scene empty.
            String path = "/mShop/getShopMap?cityId=%s" +
                    "&longitude=%s&latitude=%s&distance=%s&channelId=%s&categoryId=%s&sceneId=%s";
            return String.format(getBaseUrl() + path, cityId == null ? "" : cityId,
                    formatCoordinate(longitude), formatCoordinate(latitude), distance,
                    "", "", "");
        }

        /**
         * Fills channelId and categoryId, each made empty on null, and leaves sceneId empty. Java
         * tells this overload from the sceneId one by argument count: six here, five there.
         */
        public static String getShopMap(String cityId, double longitude, double latitude, float distance
                , String channelId, String categoryId){
            String path = "/mShop/getShopMap?cityId=%s" +
                    "&longitude=%s&latitude=%s&distance=%s&channelId=%s&categoryId=%s&sceneId=%s";
            return String.format(getBaseUrl() + path, cityId == null ? "" : cityId,
                    formatCoordinate(longitude), formatCoordinate(latitude), distance,
                    channelId == null ? "" : channelId,
                    categoryId == null ? "" : categoryId, "");
        }

        /**
         * Filters by scene only, with channel and category empty. sceneId goes in as given.
         */
        public static String getShopMap(String cityId, double longitude, double latitude, float distance
                , String sceneId){
            String path = "/mShop/getShopMap?cityId=%s" +
                    "&longitude=%s&latitude=%s&distance=%s&channelId=%s&categoryId=%s&sceneId=%s";
            return String.format(getBaseUrl() + path, cityId == null ? "" : cityId,
                    formatCoordinate(longitude), formatCoordinate(latitude), distance,
                    "", "", sceneId);
        }

        /**
         * Has its own name because its parameter types match the sceneId overload of getShopMap
         * exactly. Its template adds an eighth slot, businessDistrictId, which becomes empty on
         * null.
         */
        public static String getShopMap2(String cityId, double longitude, double latitude, float distance, String businessDistrictId){
            String path = "/mShop/getShopMap?cityId=%s" +
                    "&longitude=%s&latitude=%s&distance=%s&channelId=%s&categoryId=%s&sceneId=%s&businessDistrictId=%s";
            return String.format(getBaseUrl() + path, cityId == null ? "" : cityId,
                    formatCoordinate(longitude), formatCoordinate(latitude), distance,
                    "", "", "", businessDistrictId == null ? "" : businessDistrictId);
        }

        public static String getShopList(String cityId, double longitude, double latitude,
                                         int pageSize, int currentPage,
                                         String channelId, String categoryId,
                                         String districtId, String liveCircleId
                                         ){
            // Filters by channel and category. The sceneId and businessDistrictId slots are "".
            // For example, channelId "3" with a null categoryId gives
            // channelId=3&categoryId=&sceneId=.
            return String.format(getBaseUrl() + shopListPath, cityId,
                    formatCoordinate(longitude), formatCoordinate(latitude), "" + pageSize, "" + currentPage,
                    channelId == null ? "" : channelId, categoryId == null ? "" : categoryId,
                    "",
                    districtId == null ? "" : districtId, liveCircleId == null ? "" : liveCircleId,
                    ""
                    );
        }

        public static String getShopList(String cityId, double longitude, double latitude,
                                         int pageSize, int currentPage,
                                         String sceneId,
                                         String districtId, String liveCircleId){
            // Filters by scene. The channel and category slots are empty, and sceneId, districtId
            // and liveCircleId are each made empty on null. businessDistrictId stays empty.
            return String.format(getBaseUrl() + shopListPath, cityId,
                    formatCoordinate(longitude), formatCoordinate(latitude), "" + pageSize, "" + currentPage,
                    "", "",
                    sceneId == null ? "" : sceneId,
                    districtId == null ? "" : districtId, liveCircleId == null ? "" : liveCircleId, ""
                    );
        }

        public static String getShopList(String cityId, double longitude, double latitude,
                                         int pageSize, int currentPage){
            // Has no filters. All six filter slots are "", so only the city, location and paging
            // values reach the server.
            return String.format(getBaseUrl() + shopListPath, cityId,
                    formatCoordinate(longitude), formatCoordinate(latitude), "" + pageSize, "" + currentPage,
                    "", "", "", "", "", ""
                    );
        }

        public static String getShopList(String cityId, double longitude, double latitude,
                                         int pageSize, int currentPage,
                                         String businessDistrictId){
            // Filters by business district only. The other five filter slots are empty, and
            // businessDistrictId goes into the last slot as given.
            return String.format(getBaseUrl() + shopListPath, cityId,
                    formatCoordinate(longitude), formatCoordinate(latitude), "" + pageSize, "" + currentPage,
                    "", "", "", "", "", businessDistrictId
                    );
        }

        public static String searchShops(String cityId, String keyword, double longitude
                , double latitude, int pageSize, int currentPage){
            // Encodes the keyword like getAroundShopList does and makes it empty on null. The
            // coordinates and paging follow the searchListPath order.
            return String.format(getBaseUrl() + searchListPath, cityId,
                    keyword == null ? "" : encode(keyword),
                    formatCoordinate(longitude), formatCoordinate(latitude), "" + pageSize, "" + currentPage, "shop");
        }

        public static String getHotKeyList(String cityId) {
            String path = "/mSearch/getHotKeyList?cityId=%s";
            // Takes the city id only and needs no token.
            return String.format(getBaseUrl() + path, cityId);
        }
    }

    public static class ShopCategoryUrls {
        public static String getSceneList(String cityId){
            String path = "/mShop/scene/getSceneList?cityId=%s";
            // Lists the scenes of one city. getSceneList2 builds the same URL.
            return String.format(getBaseUrl() + path, cityId);
        }

        public static String getAllChannelCategory(String cityId){
            String path = "/mShop/category/getAllChannelCategory?cityId=%s";
            return String.format(getBaseUrl() + path, cityId);
        }

        public static String getAllChannelList(){
            String path = "/mShop/category/getAllChannelList";
            // String.format with no arguments returns the string unchanged when it has no
            // placeholders, so the result is the base URL followed by the path.
            return String.format(getBaseUrl() + path);
        }

        public static String getSceneList2(String cityId){
            // Gives the same endpoint and query as getSceneList.
            String path = "/mShop/scene/getSceneList?cityId=%s";
            return String.format(getBaseUrl() + path, cityId);
        }
    }

    public static class DistrictUrls {
        public static String getDistrictList(String cityId){
            String path = "/mShop/getDistrictList?cityId=%s&enableFlag=%d";
            // enableFlag is fixed at 1 through %d, so only enabled districts are requested.
            return String.format(getBaseUrl() + path, cityId, 1);
        }

        public static String getBusinessDistrictList(String cityId){
            String path = "/mShop/bdistrict/getBusinessDistrictList?cityId=%s";
            return String.format(getBaseUrl() + path, cityId);
        }
    }

    public static class FeedbackUrls {
        public static String saveMobileTokenCity(String mobileToken, String cityId){
            String path = "/mPush/saveMobileTokenCity?mobileToken=%s&cityId=%s&osType=%s";
            // osType is fixed at android. mobileToken and cityId each become empty on null.
            return String.format(getBaseUrl() + path,
                    mobileToken == null ? "" : mobileToken,
                    cityId == null ? "" : cityId,
                    "android"
            );
        }

        /**
         * Sends descr, contact and accessToken as a POST body. The URL carries no query.
         */
        public static PostRequest saveFeedback(String descr, String contact,
                                                      String accessToken) {
            PostRequest result = new PostRequest();
            result.url = getBaseUrl() + "/mFeedback/save";
            RequestParams params = new RequestParams();
            params.put("descr", descr);
            params.put("contact", contact);
            params.put("accessToken", accessToken);
            result.params = params;
            return result;
        }

        public static PostRequest addReport(String accessToken, String type
                ,String businessType, String businessId
                , String childrenId
                , String descr) {
            PostRequest result = new PostRequest();
            result.url = getBaseUrl() + "/mReport/add";
            RequestParams params = new RequestParams();
            params.put("accessToken", accessToken);
            params.put("type", type);
            params.put("businessType", businessType);
            params.put("businessId", businessId);
            // childrenId is the only field in this body that becomes empty on null. The others go
            // in as given.
            params.put("childrenId", childrenId == null ? "" : childrenId);
            params.put("descr", descr);
            result.params = params;
            return result;
        }
    }

    public static class AreaUrls {
        public static String getEnabledCityList(){
            String path = "/mArea/getCityList?enableFlag=%s";
            // Sends flag 1 for the enabled cities. getDisabledCityList sends 0, and getCityList
            // sends an empty value, which leaves the query as enableFlag=.
            return String.format(getBaseUrl() + path, 1);
        }

        public static String getDisabledCityList(){
            String path = "/mArea/getCityList?enableFlag=%s";
            return String.format(getBaseUrl() + path, 0);
        }

        public static String getCityList(){
            String path = "/mArea/getCityList?enableFlag=%s";
            return String.format(getBaseUrl() + path, "");
        }
    }

    public static class DynamicUrls {
        public static String getFriendDynamic(int pageSize, int currentPage, String accessToken){
            // Puts pageSize and currentPage first as ints through %d and the null-guarded token
            // last.
            String path = "/mExperience/getFriendDynamic?pageSize=%d&currentPage=%d&accessToken=%s";
            return String.format(getBaseUrl() + path, pageSize, currentPage,
                    accessToken == null ? "" : accessToken);
        }
    }

    public static class CollectUrls {
        /**
         * This is the only collect template here that carries the device suffix, captured when
         * CollectUrls is initialised.
         */
        private final static String subjectCollectPath = "/mSubject/collect?id=%s&accessToken=%s"
                + commonParams();

        public static String getExpCollectList(String accessToken, int currentPage, int pageSize){
            // These collect lists put currentPage before pageSize, and the method parameters
            // follow the same order as the query.
            String path = "/mExperience/getExpCollectList?accessToken=%s&currentPage=%s&pageSize=%s";
            return String.format(getBaseUrl() + path, accessToken == null ? "" : accessToken,
                    "" + currentPage, "" + pageSize);
        }

        public static String collectArticle(String id, String accessToken){
            String path = "/mArticle/collect?id=%s&accessToken=%s";
            return String.format(getBaseUrl() + path, id,
                    accessToken == null ? "" : accessToken);
        }

        public static String getArticleCollectList(String accessToken, int currentPage, int pageSize){
            String path = "/mArticle/getArticleCollectList?accessToken=%s&currentPage=%s&pageSize=%s";
            return String.format(getBaseUrl() + path, accessToken == null ? "" : accessToken,
                    "" + currentPage, "" + pageSize);
        }

        public static String collectSubject(String id, String accessToken){
            String path = subjectCollectPath;
            return String.format(getBaseUrl() + path, id,
                    accessToken == null ? "" : accessToken);
        }

        public static String getSubCollectList(String accessToken, int currentPage, int pageSize){
            // Points to the V1_4 subject collect list. The paging order matches the other collect
            // lists.
            String path = "/mSubject/getSubCollectListV1_4?accessToken=%s&currentPage=%s&pageSize=%s";
            return String.format(getBaseUrl() + path, accessToken == null ? "" : accessToken,
                    "" + currentPage, "" + pageSize);
        }

        public static String collectShop(String id, String accessToken){
            String path = "/mShop/collect/collect?id=%s&accessToken=%s";
            return String.format(getBaseUrl() + path, id,
                    accessToken == null ? "" : accessToken);
        }

        public static String getShopCollectList(String userId, String accessToken, int currentPage, int pageSize){
            // Both userId and token become empty on null, unlike most methods, where only the
            // token does.
            String path = "/mShop/collect/getShopList?userId=%s&accessToken=%s&currentPage=%s&pageSize=%s";
            return String.format(getBaseUrl() + path, userId == null ? "" : userId,
                    accessToken == null ? "" : accessToken,
                    "" + currentPage, "" + pageSize);
        }
    }

    public static class ExperienceUrls {
        /**
         * Captures the device suffix at class initialisation. experienceCollectPath, below it, has
         * no suffix.
         */
        private static final String experienceInfoPath = "/mExperience/getInfo?id=%s&accessToken=%s"
                + commonParams();
        private static String experienceCollectPath = "/mExperience/collect?id=%s&accessToken=%s";

        public static String getExperienceInfo(String id, String accessToken) {
            return String.format(getBaseUrl() + experienceInfoPath, id,
                    accessToken == null ? "" : accessToken);
        }

        public static String getResponseList(String businessId, int pageSize, int currentPage,
                                             String accessToken) {
            // Uses %d for the paging ints, with businessId first and the null-guarded token last.
            String path = "/mExperience/response/getList?businessId=%s&pageSize=%d&currentPage=%d&accessToken=%s";
            return String.format(getBaseUrl() + path,
                    businessId, pageSize, currentPage,
                    accessToken == null ? "" : accessToken);
        }

        public static String getExperienceList(String cityId, int pageSize
                , int currentPage, String accessToken) {
            // getShopExperienceList shares this template. This method fills cityId and leaves
            // shopId empty, while the shop version does the reverse.
            String path = "/mExperience/getList?cityId=%s&shopId=%s&pageSize=%d&currentPage=%d&accessToken=%s";
            return String.format(getBaseUrl() + path,
                    cityId, "", pageSize, currentPage,
                    accessToken == null ? "" : accessToken);
        }

        public static String getFineList(String cityId, int pageSize
                , int currentPage, String accessToken){
            // Has the same shape as getExperienceList but targets getFineList, with shopId always
            // empty.
            String path = "/mExperience/getFineList?cityId=%s&shopId=%s&pageSize=%d&currentPage=%d&accessToken=%s";
            return String.format(getBaseUrl() + path,
                    cityId, "", pageSize, currentPage,
                    accessToken == null ? "" : accessToken);
        }

        public static String getShopExperienceList(String shopId, int pageSize,
                                                   int currentPage, String accessToken) {
            String path = "/mExperience/getList?cityId=%s&shopId=%s&pageSize=%d&currentPage=%d&accessToken=%s";
            return String.format(getBaseUrl() + path,
                    "", shopId, pageSize, currentPage,
                    accessToken == null ? "" : accessToken);
        }

        public static String getPersonalList(String userId, int pageSize, int currentPage, String accessToken) {
            // userId is the first parameter but goes last in the query, after the null-guarded
            // token.
            String path = "/mExperience/getPersonalList?pageSize=%d&currentPage=%d&accessToken=%s&userId=%s";
            return String.format(getBaseUrl() + path,
                    pageSize, currentPage, accessToken == null ? "" : accessToken,
                    userId);
        }

        public static String addExperience() {
            String path = "/mExperience/add";
            return String.format(getBaseUrl() + path);
        }

        /**
         * Lets the caller decide how a File becomes a stream, so these builders never open files
         * directly. publishExperience, publishShopExperience and MemberUrls.uploadHeadParams call
         * it once per file.
         */
        public interface FileStreamProvider {
            InputStream openStream(File file);
        }

        /**
         * Builds a multipart body rather than a URL: seven text fields, with title always empty,
         * plus one files part that holds a stream per file.
         */
        public static RequestParams publishExperience(String desc, String shopId, String shopName,
                                                      String cityId, String accessToken,
                                                      String sourceType,
                                                      File[] files, FileStreamProvider fileProvider,
                                                      String mimeType) {
            // Logs only whether a token is present. A real token is replaced by *** before
            // logging.
            Logger.log("accessToken=" + (accessToken == null ? "null" : "***"));
            MultipartParams params = new MultipartParams();
            params.put("title", "");
            params.put("desc", desc);
            params.put("shopId", shopId);
            params.put("shopName", shopName);
            params.put("cityId", cityId);
            params.put("accessToken", accessToken == null ? "" : accessToken);
            params.put("sourceType", sourceType);
            List<InputStream> fileList = new ArrayList<InputStream>();
            // Asks the params to close the added input streams itself, so the streams opened below
            // are not closed here.
            params.setAutoCloseInputStreams(true);
            // Streams are opened in array order. A null files array makes the for-each throw
            // NullPointerException, and an empty array leaves fileList empty.
            for (File file : files) {
                fileList.add(fileProvider.openStream(file));
            }
            // With no files, the files part is left out and the body has only text fields. When
            // there are files, the same mimeType is passed for every stream.
            if (fileList.size() > 0) {
                params.addFileStreams("files", fileList, null, mimeType);
            }
            return params;
        }

        /**
         * Has the same fields, masking and file handling as publishExperience, plus phone,
         * address, category and perCapita as extra text fields.
         */
        public static RequestParams publishShopExperience(String desc, String shopId, String shopName,
                                                      String cityId, String accessToken,
                                                      String sourceType,
                                                      File[] files, FileStreamProvider fileProvider,
                                                      String mimeType,
                                                      String phone,
                                                      String address,
                                                      String category,
                                                      String perCapita) {
            Logger.log("accessToken=" + (accessToken == null ? "null" : "***"));
            MultipartParams params = new MultipartParams();
            params.put("title", "");
            params.put("desc", desc);
            params.put("shopId", shopId);
            params.put("shopName", shopName);
            params.put("cityId", cityId);
            params.put("accessToken", accessToken == null ? "" : accessToken);
            params.put("sourceType", sourceType);
            params.put("phone", phone);
            params.put("address", address);
            params.put("category", category);
            params.put("perCapita", perCapita);
            List<InputStream> fileList = new ArrayList<InputStream>();
            params.setAutoCloseInputStreams(true);
            for (File file : files) {
                fileList.add(fileProvider.openStream(file));
            }
            if (fileList.size() > 0) {
                params.addFileStreams("files", fileList, null, mimeType);
            }
            return params;
        }

        public static String removeExperience(String id, String accessToken) {
            // Uses the id-and-token shape shared by removeResponse and likeExperience. Only the
            // path differs.
            String path = "/mExperience/remove?id=%s&accessToken=%s";
            return String.format(getBaseUrl() + path,
                    id, accessToken == null ? "" : accessToken);
        }

        public static String removeResponse(String id, String accessToken){
            String path = "/mExperience/response/remove?id=%s&accessToken=%s";
            return String.format(getBaseUrl() + path,
                    id, accessToken == null ? "" : accessToken);
        }

        public static String likeExperience(String id, String accessToken) {
            String path = "/mExperience/like?id=%s&accessToken=%s";
            return String.format(getBaseUrl() + path,
                    id, accessToken == null ? "" : accessToken);
        }

        public static PostRequest addResponse(String businessId, String parentId,
                                                 String desc, String accessToken) {
            RequestParams params = new RequestParams();
            // Sets the body's content encoding to utf-8 so that desc text is sent as UTF-8.
            // ActiveUrls.addResponse builds the same four fields without this call.
            params.setContentEncoding("utf-8");
            params.put("businessId", businessId);
            params.put("parentId", parentId);
            params.put("desc", desc);
            params.put("accessToken", accessToken);
            PostRequest result = new PostRequest();
            result.url = getBaseUrl() + "/mExperience/response/add";
            result.params = params;
            return result;
        }

        public static String collectExperience(String id, String accessToken) {
            // Formats experienceCollectPath, which has no device suffix, unlike the subject
            // collect path.
            String path = experienceCollectPath;
            return String.format(getBaseUrl() + path, id,
                    accessToken == null ? "" : accessToken);
        }
    }

    public static class MemberUrls {
        /**
         * These three templates put pageSize and currentPage first and userId before the token.
         * getAttentionList and getFanList reorder their arguments to match.
         */
        private static String attentionListPath = "/mAttentionTo/getList?pageSize=%d&currentPage=%d&userId=%s&accessToken=%s";
        private static String attentionPath = "/mAttentionTo/attention?userId=%s&accessToken=%s";
        private static String fanListPath = "/mAttentionTo/getFanList?pageSize=%d&currentPage=%d&userId=%s&accessToken=%s";

        public static String getMemberInfo(String accessToken, String userId){
            String path = "/mMember/getInfo?accessToken=%s&userId=%s";
            // The null-guarded token comes first and userId goes in as given. It asks for one
            // member's profile.
            return String.format(getBaseUrl() + path,
                    accessToken == null ? "" : accessToken, userId);
        }

        public static String getInterestActiveList(String userId, int pageSize, int currentPage,
                                                   String accessToken){
            // This template is local and not a field. Paging uses %d, and the token goes last,
            // null-guarded.
            String interestActiveListPath = "/mActive/interest/getInterestActiveList" +
                    "?userId=%s&pageSize=%d&currentPage=%d&accessToken=%s";
            return String.format(getBaseUrl() + interestActiveListPath, userId, pageSize,
                    currentPage, accessToken == null ? "" : accessToken);
        }

        /**
         * Login is sent as a POST body. mobileToken becomes empty on null, osType is always
         * android, and device and os come from the caller rather than from commonParams.
         */
        public static PostRequest login(String loginName, String password, String mobileToken,
                                                   String device, String os){
            PostRequest result = new PostRequest();
            RequestParams params = new RequestParams();
            params.put("loginName", loginName);
            params.put("password", password);
            params.put("mobileToken", mobileToken == null ? "" : mobileToken);
            params.put("osType", "android");
            params.put("device", device);
            params.put("os", os);
            result.url = getBaseUrl() + "/mLogin/login";
            result.params = params;
            return result;
        }

        public static String thirdOauth(){
            // Returns only the URL. thirdOauthParams builds the body separately, unlike login,
            // which bundles both in a PostRequest.
            String path = "/mLogin/thirdOauth";
            return String.format(getBaseUrl() + path);
        }

        /**
         * accessToken and mobileToken become empty on null. openId, expiresIn, platform, device
         * and os go in as given, and osType is fixed at android.
         */
        public static RequestParams thirdOauthParams(String platform, String openId, String accessToken,
                                                     String expiresIn, String mobileToken, String device, String os){
            RequestParams params = new RequestParams();
            params.put("openId", openId);
            params.put("accessToken", accessToken == null ? "" : accessToken);
            params.put("expiresIn", expiresIn);
            params.put("platform", platform);
            params.put("mobileToken", mobileToken == null ? "" : mobileToken);
            params.put("osType", "android");
            params.put("device", device);
            params.put("os", os);
            return params;
        }

        public static String getAttentionList(String userId, String accessToken,
                                              int pageSize, int currentPage){
            // Passes pageSize and currentPage first to fit attentionListPath, even though the
            // method takes userId first.
            return String.format(getBaseUrl() + attentionListPath, pageSize, currentPage, userId,
                    accessToken == null ? "" : accessToken);
        }

        public static String attention(String userId, String accessToken){
            return String.format(getBaseUrl() + attentionPath,
                    userId, accessToken == null ? "" : accessToken);
        }

        public static String getFanList(String userId, String accessToken,
                                              int pageSize, int currentPage){
            // Uses the same reordering as getAttentionList, against fanListPath.
            return String.format(getBaseUrl() + fanListPath, pageSize, currentPage, userId,
                    accessToken == null ? "" : accessToken);
        }

        /**
         * Posts the nickname with the null-guarded token to checkBesidesNickName. The URL has no
         * query.
         */
        public static PostRequest checkBesidesNickName(String nickName, String accessToken) {
            PostRequest result = new PostRequest();
            RequestParams params = new RequestParams();
            params.put("nickName", nickName);
            params.put("accessToken", accessToken == null ? "" : accessToken);
            result.params = params;
            result.url = getBaseUrl() + "/mLogin/checkBesidesNickName";
            return result;
        }

        private static String uploadHeadPath = "/mMember/uploadHead";

        /**
         * Pairs with uploadHeadParams, which builds the body for this URL.
         */
        public static String uploadHeadUrl(){
            return String.format(getBaseUrl() + uploadHeadPath);
        }

        public static RequestParams uploadHeadParams(String accessToken, File file,
                                                     ExperienceUrls.FileStreamProvider fileProvider){
            RequestParams params = new RequestParams();
            params.put("accessToken", accessToken);
            // The file's stream is opened here, while the params are built, and not when the
            // request is sent. That stream is put under the key file.
            InputStream is = fileProvider.openStream(file);
            params.put("file", is);
            params.setAutoCloseInputStreams(true);
            return params;
        }

        /**
         * Every field becomes empty on null, so a field left unset is sent blank rather than left
         * out.
         */
        public static PostRequest saveMember(String accessToken, String cityId,
                                                    String desc, String birth, String sex,
                                                    String nickName) {
            PostRequest result = new PostRequest();
            result.url = getBaseUrl() + "/mMember/save";
            RequestParams params = new RequestParams();
            params.put("accessToken", accessToken == null ? "" : accessToken);
            params.put("cityId", cityId == null ? "" : cityId);
            params.put("desc", desc == null ? "" : desc);
            params.put("birth", birth == null ? "" : birth);
            params.put("sex", sex == null ? "" : sex);
            params.put("nickName", nickName == null ? "" : nickName);
            result.params = params;
            return result;
        }

        public final static String checkAccessToken(String accessToken, String mobileToken) {
            // Both tokens become empty on null and travel in the query of a GET URL.
            String path = "/mLogin/checkAccessToken?accessToken=%s&mobileToken=%s";
            return String.format(getBaseUrl() + path,
                    accessToken == null ? "" : accessToken,
                    mobileToken == null ? "" : mobileToken);
        }

        /**
         * Sends the current and new password in a POST body to the saveV1_3 path. The token is not
         * null-guarded here.
         */
        public static PostRequest saveNewPassword(String accessToken, String password
                , String newPassword) {
            PostRequest result = new PostRequest();
            result.url = getBaseUrl() + "/mPassword/saveV1_3";
            RequestParams params = new RequestParams();
            params.put("accessToken", accessToken);
            params.put("password", password);
            params.put("newPassword", newPassword);
            result.params = params;
            return result;
        }

        public final static String logOut(String accessToken) {
            // Logout is a GET with the null-guarded token as its only parameter.
            String path = "/mLogin/logOut?accessToken=%s";
            return String.format(getBaseUrl() + path,
                    accessToken == null ? "" : accessToken);
        }
    }

    public static class LoginUrls {

        /**
         * Each constant holds the string code sent to the server. register takes that string, so a
         * caller passes for example MobileRegister.code, which is "1".
         */
        public enum RegisterType {
            MailRegister("0"), MobileRegister("1"), UsernameRegister("2");
            RegisterType(String code){
                this.code = code;
            }
            public String code;
        }

        /**
         * Posts loginName alone, so the check needs no token.
         */
        public static PostRequest checkLoginName(String loginName) {
            PostRequest result = new PostRequest();
            result.params = new RequestParams();
            result.url = getBaseUrl() + "/mLogin/checkLoginName";
            result.params.put("loginName", loginName);
            return result;
        }

        /**
         * Sends mobile together with randomCode in the body.
         */
        public static PostRequest sendMobileCode(String mobile, String randomCode) {
            PostRequest result = new PostRequest();
            result.params = new RequestParams();
            result.url = getBaseUrl() + "/mLogin/sendMobileCode";
            result.params.put("mobile", mobile);
            result.params.put("randomCode", randomCode);
            return result;
        }

        public static PostRequest register(String mailName, String password,
                                                  String nickName, String registerType,
                                                  String mobileCode,
                                                  String sex, File photoFile) {
            PostRequest result = new PostRequest();
            RequestParams params = new RequestParams();
            // mailName is sent under the key loginName, and registerType under registeType.
            params.put("loginName", mailName);
            params.put("password", password);
            params.put("nickName", nickName);
            params.put("registeType", registerType);
            params.put("mobileCode", mobileCode);
            params.put("sex", sex);
            // A photo is attached only when it is non-null, exists and is a regular file. A
            // missing path or a directory is skipped without an error.
            if (photoFile != null && photoFile.exists() && photoFile.isFile()) {
                // put with a File declares FileNotFoundException. If the file disappears between
                // the check and the put, the trace is printed and registration goes ahead without
                // a photo.
                try {
                    params.put("file", photoFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            result.url = getBaseUrl() + "/mLogin/registe";
            result.params = params;
            return result;
        }

        public static PostRequest checkNickName(String nickName) {
            PostRequest result = new PostRequest();
            result.url = getBaseUrl() + "/mLogin/checkNickName";
            RequestParams params = new RequestParams();
            params.put("nickName", nickName);
            result.params = params;
            return result;
        }

        public static String getRandomCode() {
            String path = "/mLogin/getRandomCode";
            // Has no placeholders, so plain concatenation is enough.
            return getBaseUrl() + path;
        }

        public static String checkMobileCode(String mobile, String mobileCode) {
            String path = "/mLogin/checkMobileCode?mobile=%s&mobileCode=%s";
            // mobile and mobileCode go into a GET query as given, without null guards.
            return String.format(getBaseUrl() + path, mobile, mobileCode);
        }

        /**
         * Posts loginName with randomCode to findPwd.
         */
        public static PostRequest findPwd(String loginName, String randomCode) {
            PostRequest result = new PostRequest();
            result.params = new RequestParams();
            result.url = getBaseUrl() + "/mLogin/findPwd";
            result.params.put("loginName", loginName);
            result.params.put("randomCode", randomCode);
            return result;
        }

        /**
         * Posts loginName, the new password and the SMS mobileCode. No token is involved.
         */
        public static PostRequest saveNewPwd(String loginName, String password
                , String mobileCode) {
            PostRequest result = new PostRequest();
            result.params = new RequestParams();
            result.url = getBaseUrl() + "/mLogin/saveNewPwd";
            result.params.put("loginName", loginName);
            result.params.put("password", password);
            result.params.put("mobileCode", mobileCode);
            return result;
        }
    }

    // ---- second-generation URLs: products (vouchers), their orders, coupons ----

    private static String token(String accessToken) {
        // Gives the same null-to-empty rule that the older builders write inline. Every newer
        // builder below that sends a token goes through it.
        return accessToken == null ? "" : accessToken;
    }

    public static String getOrderUrl(String tradeId, String accessToken) {
        // Delegates to ProductOrderApi, so both names yield the same order detail URL.
        return ProductOrderApi.getOrderDetailUrl(tradeId, accessToken);
    }

    /** Collects or uncollects the product (a toggle). */
    public static String getProductUrl(String productId, String accessToken) {
        return String.format(getBaseUrl() + "/mPackages/collect/collect?id=%s&accessToken=%s", productId, token(accessToken));
    }

    public static class Home {
        /**
         * Requests the packages banners. subjectBanners uses the same endpoint with type subject.
         */
        public static String productBanners(String cityId) {
            return String.format(getBaseUrl() + "/mIndex/getBannerList?type=packages&cityId=%s", cityId);
        }

        public static String subjectBanners(String cityId) {
            return String.format(getBaseUrl() + "/mIndex/getBannerList?type=subject&cityId=%s", cityId);
        }
    }

    public static class Lists {
        public static String products(int pageNo, int pageSize) {
            // The ints are written by %s as decimal text: page 1 with size 20 gives
            // currentPage=1&pageSize=20. The parameters come page first, the reverse of the older
            // paging methods.
            return String.format(getBaseUrl() + "/mPackages/getList?currentPage=%s&pageSize=%s", pageNo, pageSize);
        }

        public static String shopProducts(String shopId, int pageNo, int pageSize) {
            // Has the same paging as products, limited to one shop by shopId, which goes in as
            // given.
            return String.format(getBaseUrl() + "/mPackages/getList?shopId=%s&currentPage=%s&pageSize=%s", shopId, pageNo, pageSize);
        }

        public static String collectedProducts(String accessToken, int pageNo, int pageSize) {
            // The collected products list is the only list here with a token, passed through
            // token.
            return String.format(getBaseUrl() + "/mPackages/collect/getList?accessToken=%s&currentPage=%s&pageSize=%s", token(accessToken), pageNo, pageSize);
        }

        public static String subjects(int pageNo, int pageSize) {
            // Reorders the arguments for getSubRecommendList, which takes pageSize before
            // currentPage. pageNo goes into the third position, and cityId is left empty.
            return SubjectUrls.getSubRecommendList("", pageSize, pageNo);
        }
    }

    public static class ProductOrderApi {
        public static String getCreateFreeOrderUrl(String accessToken, String productId, int count, String couponId) {
            // A free order has no payType slot. count is written as decimal text, and couponId
            // becomes empty on null.
            return String.format(getBaseUrl() + "/mPackages/order/createFree?accessToken=%s&packagesId=%s&num=%s&couponId=%s",
                    token(accessToken), productId, count, couponId == null ? "" : couponId);
        }

        public static String getCreateOrderUrl(String accessToken, String productId, int count, String payType, String couponId) {
            // Adds payType, as given, between count and couponId. Otherwise it matches the free
            // order URL.
            return String.format(getBaseUrl() + "/mPackages/order/create?accessToken=%s&packagesId=%s&num=%s&payType=%s&couponId=%s",
                    token(accessToken), productId, count, payType, couponId == null ? "" : couponId);
        }

        public static String getOrderDetailUrl(String tradeId, String accessToken) {
            // getOrderUrl in the outer class also leads here.
            return String.format(getBaseUrl() + "/mPackages/order/getInfo?tradeId=%s&accessToken=%s", tradeId, token(accessToken));
        }

        /** type: all, or useable for orders with vouchers still to use. */
        public static String getOrderListUrl(String accessToken, String type, int pageNo, int pageSize) {
            return String.format(getBaseUrl() + "/mPackages/order/getList?accessToken=%s&type=%s&currentPage=%s&pageSize=%s",
                    token(accessToken), type, pageNo, pageSize);
        }
    }

    public static class ProductOrder {
        /**
         * reason goes through URLEncoder. String.valueOf turns a null reason into the text null
         * before encoding, and "wrong size" becomes wrong+size.
         */
        public static String refundUrl(String accessToken, String tradeId, CharSequence reason, int count) {
            try {
                return String.format(getBaseUrl() + "/mPackages/order/refund?accessToken=%s&tradeId=%s&reason=%s&num=%s",
                        token(accessToken), tradeId, java.net.URLEncoder.encode(String.valueOf(reason), "UTF-8"), count);
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        public static String identifyQueryUrl(String accessToken, String code, String tradeId) {
            // code and tradeId go in as given after the null-guarded token.
            return String.format(getBaseUrl() + "/mPackages/order/identifyQuery?accessToken=%s&code=%s&tradeId=%s",
                    token(accessToken), code, tradeId);
        }
    }

    public static class CouponApi {
        /** payFee: the amount to pay in hundredths of a yuan, checked against each coupon's minimum spend. */
        public static String getUsableCouponsUrl(String accessToken, String shopId, String tradeType, String payFee, int pageNo, int pageSize) {
            return String.format(getBaseUrl() + "/mCoupon/getUsableList?accessToken=%s&shopId=%s&tradeType=%s&payFee=%s&currentPage=%s&pageSize=%s",
                    token(accessToken), shopId, tradeType, payFee, pageNo, pageSize);
        }

        public static String getMyCouponsUrl(String accessToken, int pageNo, int pageSize) {
            // Uses the same paging order as the other newer lists: currentPage, then pageSize.
            return String.format(getBaseUrl() + "/mCoupon/getList?accessToken=%s&currentPage=%s&pageSize=%s", token(accessToken), pageNo, pageSize);
        }
    }

    public static class Coupon {
        public static String activeDetail(String activeId, String userId) {
            // Passes no token, only the ids. The activity id fills the id slot.
            return String.format(getBaseUrl() + "/mCoupon/getActiveInfo?id=%s&userId=%s", activeId, userId);
        }

        public static String subjectDetail(String userId, String subjectId) {
            // userId comes first in the parameters, but subjectId still fills the id slot, so the
            // query order matches activeDetail.
            return String.format(getBaseUrl() + "/mCoupon/getSubjectInfo?id=%s&userId=%s", subjectId, userId);
        }

        public static String takeCoupon(String userId, String couponId) {
            // Asks to take one coupon for the user. There is no token, only userId and couponId.
            return String.format(getBaseUrl() + "/mCoupon/take?userId=%s&couponId=%s", userId, couponId);
        }
    }

    // ---- second-generation URLs: member cards, wallet, shop payments ----

    public static class CardApi {
        public static String membershipCardInfoUrl(String userId, String shopId) {
            // Unlike the older groups, the token comes from AppHelper.getAccessToken at the moment
            // of the call, not from a parameter. A null becomes empty through token.
            return String.format(getBaseUrl() + "/mCard/getShopCard?userId=%s&shopId=%s&accessToken=%s", userId, shopId, token(AppHelper.getAccessToken()));
        }

        public static String getDiscountListUrl(String cardId, String shopId) {
            // Has no token slot. cardId and shopId are enough for the discount list.
            return String.format(getBaseUrl() + "/mCard/getDiscountList?cardId=%s&shopId=%s", cardId, shopId);
        }

        public static String getShopListUrl(String cardId) {
            // Lists the shops that accept the card, by cardId alone.
            return String.format(getBaseUrl() + "/mCard/getShopList?cardId=%s", cardId);
        }

        /** add: put the card in the user's wallet, else take it out. */
        public static String addOrRemoveUrl(String cardId, String userId, boolean add) {
            // The boolean is sent as a number: add true gives add=1 and false gives add=0.
            return String.format(getBaseUrl() + "/mCard/addOrRemove?cardId=%s&userId=%s&add=%s&accessToken=%s", cardId, userId, add ? 1 : 0, token(AppHelper.getAccessToken()));
        }

        /** added: only the cards in the user's wallet, else all cards with their addedFlag. */
        public static String cardListUrl(boolean added, int pageNo, int pageSize) {
            // Uses the same 1/0 mapping for added, with the current token read from AppHelper on
            // each call.
            return String.format(getBaseUrl() + "/mCard/getList?added=%s&accessToken=%s&currentPage=%s&pageSize=%s", added ? 1 : 0, token(AppHelper.getAccessToken()), pageNo, pageSize);
        }

        /** A page for a WebView. */
        public static String getFaqUrl() {
            return getBaseUrl() + "/mPage/payFaq";
        }
    }

    public static class Trade {
        public static String recordDetail(String userId, String id) {
            // PayOrderApi builds on this URL, so its query must keep ending in a parameter that
            // another &key can follow.
            return String.format(getBaseUrl() + "/mTrade/getInfo?userId=%s&id=%s&accessToken=%s", userId, id, token(AppHelper.getAccessToken()));
        }

        /** cardId: only that card's records (with their total), or "" for all. */
        public static String recordList(String cardId, int pageNo, int pageSize) {
            // cardId goes in as given, so an empty string leaves cardId= blank.
            return String.format(getBaseUrl() + "/mTrade/getList?cardId=%s&accessToken=%s&currentPage=%s&pageSize=%s", cardId, token(AppHelper.getAccessToken()), pageNo, pageSize);
        }

        /** Lists the wallet messages and marks them read. */
        public static String messageList(int pageNo, int pageSize) {
            // Reads the token from AppHelper on each call, like the other wallet URLs.
            return String.format(getBaseUrl() + "/mTrade/getMessageList?accessToken=%s&currentPage=%s&pageSize=%s", token(AppHelper.getAccessToken()), pageNo, pageSize);
        }

        public static String unreadMessageCount() {
            // Takes only the token. Each call reads it again from AppHelper.
            return String.format(getBaseUrl() + "/mTrade/getUnreadMessageCount?accessToken=%s", token(AppHelper.getAccessToken()));
        }

        public static String getFaqUrl() {
            // Shares the card FAQ page, so both wallet areas open the same address.
            return CardApi.getFaqUrl();
        }
    }

    public static class PayOrderApi {
        public static String getDetailUrl(String userId, String orderId) {
            // Appending works because recordDetail already ends in a query. For example, it gives
            // .../mTrade/getInfo?userId=u1&id=o9&accessToken=t&view=order.
            return Trade.recordDetail(userId, orderId) + "&view=order";
        }
    }

    public static class ShopPayApi {
        public static String getResultUrl(String userId, String orderId) {
            // The shop payment result reuses the order detail URL, with view=order.
            return PayOrderApi.getDetailUrl(userId, orderId);
        }
    }

    public static class MobileApi {
        /** Checks the SMS code and binds the mobile to the user. */
        public static String getVerifyUrl(String userId, String mobile, String code) {
            // mobile and code go in as given. Only the token is null-guarded.
            return String.format(getBaseUrl() + "/mMember/verifyMobile?userId=%s&mobile=%s&mobileCode=%s&accessToken=%s", userId, mobile, code, token(AppHelper.getAccessToken()));
        }

        /** mobile and code are null when the user's mobile is already known. */
        public static String completeUserDataUrl(String userId, String realName, String birth, String mobile, String code) {
            // realName goes through encode, which passes it straight to URLEncoder, so it must not
            // be null. birth goes in as given.
            return String.format(getBaseUrl() + "/mMember/completeUserData?userId=%s&realName=%s&birth=%s&mobile=%s&mobileCode=%s&accessToken=%s",
                    userId, encode(realName), birth, mobile == null ? "" : mobile, code == null ? "" : code, token(AppHelper.getAccessToken()));
        }
    }

    /**
     * Applies form encoding. A space becomes +, & becomes %26, and non-ASCII characters become
     * their UTF-8 bytes as percent escapes. It has package access and is used for keywords and
     * realName.
     */
    static String encode(String value) {
        try {
            return java.net.URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // This follows the same reasoning as refundUrl: UTF-8 is always available, and the
            // checked exception becomes an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
