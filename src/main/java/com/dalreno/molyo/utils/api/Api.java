/*
 * Builds the account calls of the backend: a POST request for setting a new password, and GET URLs
 * for sending a mobile code and for binding, checking and changing a mobile number. Every URL
 * starts from ApiUrls.baseUrl as read at call time, so pointing that field elsewhere redirects
 * only the calls built afterwards. Values go into the query exactly as given through %s, and a
 * null access token becomes an empty string.
 */
package com.dalreno.molyo.utils.api;

import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.utils.NetworkRequests;

import java.util.HashMap;

/**
 * Second-generation URLs of the backend at ApiUrls.baseUrl; their replies are
 * {"result":"true"|"false","errmsg":...}.
 */
public class Api {

    public static class Account {

        public static NetworkRequests.PostRequest setPasswordRequest(String accessToken, String password, String newPassword) {
            NetworkRequests.PostRequest request = new NetworkRequests.PostRequest();
            // The URL comes from ApiUrls.MemberUrls.saveNewPassword, and the same three values are
            // also sent as form parameters. Only the token and the old password are defaulted to
            // "" when null.
            request.url = ApiUrls.MemberUrls.saveNewPassword(accessToken, password, newPassword).url;
            request.params = new HashMap<String, String>();
            request.params.put("accessToken", accessToken == null ? "" : accessToken);
            request.params.put("password", password == null ? "" : password);
            request.params.put("newPassword", newPassword);
            return request;
        }

        public static String sendMobileCodeUrl(String mobile) {
            return String.format(ApiUrls.baseUrl + "/mAccount/sendMobileCode?mobile=%s", mobile);
        }

        public static String setMobileUrl(String mobile, String mobileCode, String accessToken) {
            return String.format(ApiUrls.baseUrl + "/mAccount/setMobile?mobile=%s&mobileCode=%s&accessToken=%s",
                    mobile, mobileCode, accessToken == null ? "" : accessToken);
        }

        public static String checkOldMobileUrl(String mobile, String accessToken) {
            return String.format(ApiUrls.baseUrl + "/mAccount/checkOldMobile?mobile=%s&accessToken=%s",
                    mobile, accessToken == null ? "" : accessToken);
        }

        public static String changeMobileUrl(String oldMobile, String mobile, String mobileCode, String accessToken) {
            return String.format(ApiUrls.baseUrl + "/mAccount/changeMobile?oldMobile=%s&mobile=%s&mobileCode=%s&accessToken=%s",
                    oldMobile, mobile, mobileCode, accessToken == null ? "" : accessToken);
        }
    }
}
