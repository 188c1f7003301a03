package com.dalreno.molyo.util;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;
import java.net.UnknownHostException;

import org.apache.http.Header;
import org.apache.http.conn.ConnectTimeoutException;

/**
 * Holds the app-wide Gson instance and lazily built HTTP client used by all JSON response
 * handlers.
 */
public class ApiClient {

    /**
     * 全局的Gson实例
     */
    public static Gson gson = ToastUtils.gson;

    /**
     * 全局的网络访问实例
     */
    private static AsyncHttpClient client = null;


    // 使用单例模式建立管理全局实例
    public synchronized static AsyncHttpClient getClient() {
        // Synchronized, so concurrent first calls still create a single client.
        if (client == null) {
            client = new AsyncHttpClient();
            client.setThreadPool(AppHelper.threadPool);
            // 30 s timeout; setMaxRetriesAndTimeout below then sets up to 3 retries, 10 s apart.
            client.setTimeout(30000);
            client.setMaxRetriesAndTimeout(3, 10000);
        }
        return client;
    }

    public static void get2(String url, ApiClient.JsonResponseHandler handler) {
        getClient().get(url, null, handler);
    }

    public static void get(String url, ApiClient.JsonResponseHandler handler) {
        get2(url, handler);
    }

    public static void request(String url, ApiClient.JsonResponseHandler handler) {
        get2(url, handler);
    }

    public static void post2(String url, RequestParams params, ApiClient.JsonResponseHandler handler) {
        getClient().post(url, params, handler);
    }

    public static void postRequest(PostRequest params, ApiClient.JsonResponseHandler handler) {
        getClient().post(params.url, params.params, handler);
    }

    public static boolean isConnectTimeout(Throwable throwable) {
        return throwable instanceof ConnectTimeoutException;
    }

    public static boolean isUnknownHost(Throwable throwable) {
        // Also matches by message text, which covers the case where the underlying error is
        // wrapped in another exception type.
        return throwable instanceof  UnknownHostException || (throwable.getMessage() != null && throwable.getMessage().contains("UnknownHostException"));
    }

    /**
     * Base for all JSON handlers: the successful body text goes to handleJson, and subclasses
     * still implement onFailure.
     */
    public static abstract class JsonResponseHandler extends TextHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // Called for any success status; responseString may not be valid JSON, so subclasses
            // handle a null parse result.
            handleJson(responseString);
        }

        public abstract void handleJson(String json);

        /**
         * Parses a reply with the app's Gson into the type of the caller's TypeToken.
         */
        public static <T> T fromJson(String json, Type type) {
            return gson.fromJson(json, type);
        }
    }

    /**
     * A URL and its parameters grouped together for postRequest.
     */
    public static class PostRequest {
        public String url;
        public RequestParams params;

        @Override
        public String toString() {
            return "PostParams{" +
                    "postUrl='" + url + '\'' +
                    ", requestParams=" + params +
                    '}';
        }
    }

}
