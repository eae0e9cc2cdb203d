/*
 * Both builders read the token from stored settings at call time, so a request built after
 * ConvertUtil clears it on a 401 carries the cleared value.
 */
package com.calbevik.common.net;

import com.calbevik.common.util.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import java.util.Map;

import okhttp3.MediaType;

/**
 * Requests to the app's server: JSON bodies, with the stored login token in the header "token".
 */
public class HttpBuiler {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static PostStringBuilder postStringBuilder(String url) {
        PostStringBuilder builder = OkHttpUtils.postString().mediaType(JSON);
        builder.url(url).addHeader("token", SPUtils.getParam("token", "").toString());
        return builder;
    }

    public static GetBuilder getBuilder(String url, Map<String, String> params) {
        // GET sends params as the query string; POST callers still set the body with content
        // before build.
        GetBuilder builder = OkHttpUtils.get().params(params);
        builder.url(url).addHeader("token", SPUtils.getParam("token", "").toString());
        return builder;
    }
}
