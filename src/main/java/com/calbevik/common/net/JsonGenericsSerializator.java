/*
 * Parses with one Gson instance shared by all calls; field names decide the mapping.
 */
package com.calbevik.common.net;

import com.google.gson.Gson;

public class JsonGenericsSerializator implements IGenericsSerializator {
    private final Gson gson = new Gson();

    @Override
    public <T> T transform(String response, Class<T> classOfT) {
        return gson.fromJson(response, classOfT);
    }
}
