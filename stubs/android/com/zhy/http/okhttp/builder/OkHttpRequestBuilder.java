// Stand-in for okhttputils' OkHttpRequestBuilder: url and headers common to all builders; build() makes the okhttp3 request.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Has no id or tag setter, unlike okhttputils; every callback here receives id 0.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    private String url;
    private final Map<String, String> headers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T addHeader(String name, String value) {
        headers.put(name, value);
        return self();
    }

    public T headers(Map<String, String> headers) {
        this.headers.clear();
        if (headers != null) this.headers.putAll(headers);
        return self();
    }

    public RequestCall build() {
        Request.Builder builder = new Request.Builder();
        headers.forEach(builder::addHeader);
        return new RequestCall(create(builder, target()));
    }

    /** Sets the url (plus any query), the method and the body. */
    protected abstract Request create(Request.Builder builder, HttpUrl url);

    /** When the system property api.base is set, it replaces the url's scheme, host and port. */
    private HttpUrl target() {
        // okhttputils has no api.base override and requests the url as given.
        HttpUrl target = HttpUrl.get(url);
        String base = System.getProperty("api.base");
        if (base == null || base.isEmpty()) return target;
        HttpUrl baseUrl = HttpUrl.get(base);
        return target.newBuilder().scheme(baseUrl.scheme()).host(baseUrl.host()).port(baseUrl.port()).build();
    }
}
