// Stand-in for okhttputils' PostFormBuilder: a POST form; multipart when files are added.
package com.zhy.http.okhttp.builder;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private record Part(String name, String filename, File file) {}

    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<Part> files = new ArrayList<>();

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new Part(name, filename, file));
        return this;
    }

    public PostFormBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * Copies the map, where okhttputils keeps the caller's map itself.
     */
    public PostFormBuilder params(Map<String, String> params) {
        this.params.clear();
        if (params != null) this.params.putAll(params);
        return this;
    }

    @Override
    protected Request create(Request.Builder builder, HttpUrl url) {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            params.forEach(form::add);
            body = form.build();
        } else {
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
            params.forEach(form::addFormDataPart);
            for (Part part : files) {
                String type = URLConnection.guessContentTypeFromName(part.file().getName());
                MediaType mediaType = MediaType.get(type != null ? type : "application/octet-stream");
                form.addFormDataPart(part.name(), part.filename(), RequestBody.create(part.file(), mediaType));
            }
            body = form.build();
        }
        return builder.url(url).post(body).build();
    }
}
