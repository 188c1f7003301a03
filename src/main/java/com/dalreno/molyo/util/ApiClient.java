/*
 * Lazily builds one AsyncHttpClient for the whole app and supplies the JSON reply handlers that
 * callers pass to it. The static get, request, post2 and postRequest helpers all go through
 * getClient. The first call therefore builds and configures the client, and later calls reuse it.
 * Each successful reply reaches JsonResponseHandler.onSuccess as text and is handed to handleJson,
 * where subclasses parse it with the shared gson. isConnectTimeout and isUnknownHost let failure
 * handlers sort a throwable into timeout or unknown-host cases.
 */
package com.dalreno.molyo.util;

import android.content.Context;

import com.dalreno.molyo.App;
import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.MolyoResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;
import java.net.UnknownHostException;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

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
        if (client == null) {
            // Each request gets its own HttpContext over the client's shared one: requests running at
            // once would otherwise read each other's connection from it ("Adapter is detached").
            client = new AsyncHttpClient() {
                @Override
                protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient c, HttpContext httpContext, HttpUriRequest request,
                        String contentType, ResponseHandlerInterface handler, Context context) {
                    return super.newAsyncHttpRequest(c, new BasicHttpContext(httpContext), request, contentType, handler, context);
                }
            };
            // Requests run on the app's AppHelper.threadPool rather than a pool owned by the
            // client.
            client.setThreadPool(AppHelper.threadPool);
            client.setTimeout(30000);
            // A failed request is retried up to 3 times, sleeping 10000 ms between tries.
            client.setMaxRetriesAndTimeout(3, 10000);
        }
        return client;
    }

    public static void get2(String url, ApiClient.JsonResponseHandler handler) {
        getClient().get(url, null, handler);
    }

    /**
     * get and request both forward unchanged to get2, so every GET takes the same path with no
     * query params.
     */
    public static void get(String url, ApiClient.JsonResponseHandler handler) {
        get2(url, handler);
    }

    public static void request(String url, ApiClient.JsonResponseHandler handler) {
        get2(url, handler);
    }

    public static void post2(String url, RequestParams params, ApiClient.JsonResponseHandler handler) {
        getClient().post(url, params, handler);
    }

    /**
     * Reads url and params straight off the holder, so a null PostRequest throws before anything
     * is sent.
     */
    public static void postRequest(PostRequest params, ApiClient.JsonResponseHandler handler) {
        getClient().post(params.url, params.params, handler);
    }

    public static boolean isConnectTimeout(Throwable throwable) {
        return throwable instanceof ConnectTimeoutException;
    }

    public static boolean isUnknownHost(Throwable throwable) {
        // Also matches wrapped errors by message text: any throwable whose message contains
        // "UnknownHostException" counts. A null message skips the text check instead of throwing.
        return throwable instanceof  UnknownHostException || (throwable.getMessage() != null && throwable.getMessage().contains("UnknownHostException"));
    }

    /**
     * Status code and headers are dropped on success, so subclasses see only the body string and
     * must supply onFailure themselves.
     */
    public static abstract class JsonResponseHandler extends TextHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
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
     * Handler that reads the reply's MolyoResult envelope into body type T (the subclass's type
     * argument): onSuccess(body) when head.stat is "00" and the body is valid, onErrorHint(message)
     * otherwise or on a failed request; the message is also toasted when showHint is true.
     */
    public static abstract class SimpleJsonResponseListener<T> extends JsonResponseHandler {
        final boolean showHint;

        public SimpleJsonResponseListener() {
            this(true);
        }

        public SimpleJsonResponseListener(boolean showHint) {
            this.showHint = showHint;
        }

        public abstract void onSuccess(T data);

        public void onErrorHint(String hint) {
        }

        /**
         * Hook to reject a parsed body: returning false sends a successful envelope down the error
         * path.
         */
        protected boolean isValidResult(T data) {
            return true;
        }

        @Override
        public void handleJson(String json) {
            MolyoResult<T> result = null;
            try {
                // T is read from the concrete subclass's generic superclass, so the handler must
                // directly extend this class with a real type argument, e.g. new
                // SimpleJsonResponseListener<User>() {...}. A raw subclass makes the cast throw,
                // and the catch below turns that into a parse-error hint.
                java.lang.reflect.ParameterizedType type = (java.lang.reflect.ParameterizedType) getClass().getGenericSuperclass();
                result = gson.fromJson(json, TypeToken.getParameterized(MolyoResult.class, type.getActualTypeArguments()[0]).getType());
            } catch (RuntimeException e) {
                Logger.error("json=" + json, e);
            }
            if (result != null && result.isSuccess() && isValidResult(result.body)) {
                onSuccess(result.body);
            } else {
                // The hint is the parse-error string when nothing usable was parsed; otherwise it
                // is the server's head.result text, also when isValidResult rejected the body.
                hint(result == null || result.head == null ? App.getContext().getString(R.string.parse_data_error_please_retry) : result.head.result);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Every transport failure, whatever its status or throwable, maps to one generic
            // network error message.
            hint(App.getContext().getString(R.string.unknown_network_error));
        }

        /**
         * The toast is shown before onErrorHint, and onErrorHint runs whether or not a toast is
         * shown.
         */
        private void hint(String hint) {
            if (showHint) {
                ToastUtils.show(App.getContext(), hint);
            }
            onErrorHint(hint);
        }
    }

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
