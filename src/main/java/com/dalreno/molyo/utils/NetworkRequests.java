/*
 * Keeps one lazily created instance holding one Volley queue built from App.getContext().
 * sendRequest issues GETs through it and post issues POSTs with form fields, and both end in send.
 * send wraps a StringRequest whose success path parses the body into a JSONObject and whose error
 * path logs the URL, so the listener is called exactly once per request either way, on Volley's
 * delivery thread, which is the main thread by default.
 */
package com.dalreno.molyo.utils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dalreno.molyo.App;
import com.dalreno.molyo.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Volley requests whose replies are JSON objects; a failed request or an unparseable reply reaches
 * the listener as null.
 */
public class NetworkRequests {
    private static NetworkRequests instance;
    private final RequestQueue queue = Volley.newRequestQueue(App.getContext());

    /**
     * Synchronized so two threads cannot each create an instance and with it a second queue.
     */
    public static synchronized NetworkRequests getInstance() {
        if (instance == null) {
            instance = new NetworkRequests();
        }
        return instance;
    }

    public static void sendRequest(String url, Response.Listener<JSONObject> listener) {
        getInstance().send(Request.Method.GET, url, null, listener);
    }

    public void post(String url, Map<String, String> params, Response.Listener<JSONObject> listener) {
        send(Request.Method.POST, url, params, listener);
    }

    private void send(int method, String url, final Map<String, String> params, final Response.Listener<JSONObject> listener) {
        StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject json = null;
                try {
                    // For example, a body of [1,2] or plain text throws here; the body is logged
                    // and null is passed on.
                    json = new JSONObject(response);
                } catch (JSONException e) {
                    Logger.error("response=" + response);
                }
                listener.onResponse(json);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.error("url=" + url + ",error=" + error);
                listener.onResponse(null);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends these as the form body for POST but does not use them for GET; null
                // means no body.
                return params;
            }
        };
        // Every call goes to the network instead of being answered from Volley's cache.
        request.setShouldCache(false);
        queue.add(request);
    }

    /** A URL and its form parameters grouped together for post. */
    public static class PostRequest {
        public String url;
        public Map<String, String> params;
    }
}
