package com.welvilor.interactive.dare.utility;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the app's calls to the backend through Volley. The params go as the form body, and an
 * authenticated call carries the session token in the "Authorization" header. A 2xx answer goes to
 * onSuccess on the main thread; anything else to onError, with its status or 0 when there is none.
 */
public class ApiCalling {
    RequestQueue queue;

    public ApiCalling(Context context) {
        queue = Volley.newRequestQueue(context);
    }

    public interface VolleyNetworkCallback {
        void onSuccess(int statusCode, String response, String authToken);

        void onError(int errorCode, VolleyError error);
    }

    public void apiCall(Context context, String url, int method, final boolean isAuthenticated, final String token,
                        final Map<String, String> params, final VolleyNetworkCallback callback) {
        queue.add(new Request<NetworkResponse>(method, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(error.networkResponse == null ? 0 : error.networkResponse.statusCode, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                if (isAuthenticated) {
                    headers.put("Authorization", token);
                }
                return headers;
            }

            @Override
            protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
                // No cache entry: every call's answer comes from the server, none is written to disk.
                return Response.success(response, null);
            }

            @Override
            protected void deliverResponse(NetworkResponse response) {
                String body;
                try {
                    body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    body = new String(response.data);
                }
                callback.onSuccess(response.statusCode, body, response.headers.get("Authorization"));
            }
        });
    }
}
