// Stand-in for okhttputils' PostStringBuilder: a POST whose body is one string.
package com.zhy.http.okhttp.builder;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    /**
     * Without content() this sends an empty body; okhttputils rejects a null content.
     */
    private String content = "";
    private MediaType mediaType = MediaType.get("text/plain;charset=utf-8");

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    protected Request create(Request.Builder builder, HttpUrl url) {
        return builder.url(url).post(RequestBody.create(content, mediaType)).build();
    }
}
