/*
 * Carries one HTTP call through Volley. The constructor stores the headers, an optional JSON body
 * and the target class. When sending, Volley asks getHeaders, getBodyContentType and getBody. When
 * the reply arrives, Volley calls parseNetworkResponse off the main thread to turn the reply bytes
 * into a T, and deliverResponse then hands that T to the listener. A reply that cannot be decoded
 * goes to the error listener as a ParseError.
 */
package com.normelor.utils;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Map;

/**
 * Volley request that sends an optional JSON body and parses the JSON reply with Gson into clazz.
 */
public class GsonRequest<T> extends Request<T> {

    private static final String TAG = GsonRequest.class.getSimpleName();
    private static final String PROTOCOL_CHARSET = "utf-8";
    /**
     * Gson instances are thread-safe, so one is shared by all requests and their parsing threads.
     */
    private static final Gson GSON = new Gson();

    private final Class<T> mClazz;
    private final Map<String, String> mHeaders;
    private final String mJsonBody;
    private final Response.Listener<T> mListener;

    public GsonRequest(Context context, int method, String url, Class<T> clazz, Map<String, String> headers,
                       String jsonBody, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mClazz = clazz;
        mHeaders = headers;
        mJsonBody = jsonBody;
        mListener = listener;
        // Only GET replies may come from Volley's cache; a POST answer depends on its body.
        setShouldCache(method == Method.GET);
        Log.d(TAG, url + " " + jsonBody);
    }

    public GsonRequest(Context context, int method, String url, Class<T> clazz,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(context, method, url, clazz, null, null, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A request built without headers returns an empty map, so Volley always has a map to
        // read.
        return mHeaders != null ? mHeaders : Collections.<String, String>emptyMap();
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=" + PROTOCOL_CHARSET;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A null body returns null, so a request built without a body sends none. A body is
        // encoded as UTF-8, the same charset that getBodyContentType declares.
        return mJsonBody == null ? null : mJsonBody.getBytes(Charset.forName(PROTOCOL_CHARSET));
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Uses the charset named in the reply's Content-Type, or UTF-8 when the reply names
            // none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            T result = GSON.fromJson(json, mClazz);
            // Gson returns null for an empty reply: zero bytes give "", and fromJson("") is null.
            // That case is reported as a parse error so the listener never receives null.
            if (result == null) {
                return Response.error(new ParseError(new JsonSyntaxException("empty reply")));
            }
            // The cache entry built from the reply headers decides how long a cached GET reply may
            // be reused.
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // With no listener, a successful reply is dropped.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
