// Stand-in for okhttputils' GetBuilder: a GET whose params become the query.
package com.zhy.http.okhttp.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Has no id or tag setter, unlike okhttputils; callbacks here always get id 0.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    private final Map<String, String> params = new LinkedHashMap<>();

    public GetBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * Copies the map, where okhttputils keeps the caller's map itself.
     */
    public GetBuilder params(Map<String, String> params) {
        this.params.clear();
        if (params != null) this.params.putAll(params);
        return this;
    }

    @Override
    protected Request create(Request.Builder builder, HttpUrl url) {
        HttpUrl.Builder query = url.newBuilder();
        params.forEach(query::addQueryParameter);
        return builder.url(query.build()).get().build();
    }
}
