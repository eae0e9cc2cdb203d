/*
 * parseNetworkResponse reads the body once, finds the type argument the concrete subclass gave,
 * and hands the body to the serializator unless that type is String.
 */
package com.calbevik.common.net;

import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Turns the answer into the model named by the subclass's type argument (String: the body as is).
 */
public abstract class GenericsCallback<T> extends Callback<T> {
    private final IGenericsSerializator serializator;

    public GenericsCallback(IGenericsSerializator serializator) {
        this.serializator = serializator;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String body = response.body().string();
        // Works only for a subclass that directly fixes T, as the anonymous callbacks do: new
        // GenericsCallback<InviteModel>(...){} yields InviteModel, and a parameterized argument
        // falls back to its raw class.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Class<T> entityClass = (Class<T>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (entityClass == String.class) {
            return (T) body;
        }
        return serializator.transform(body, entityClass);
    }
}
