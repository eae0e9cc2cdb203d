/*
 * Callers pass any PublicData subclass and cast the result to the payload type they expect; the
 * context is used only for the expiry toast.
 */
package com.calbevik.common.net;

import android.content.Context;
import android.widget.Toast;

import com.calbevik.common.model.PublicData;
import com.calbevik.common.util.SPUtils;

/**
 * Takes the payload out of a server answer: the data when the code is 200, else null. A 401 means
 * the stored login has expired, so it is dropped.
 */
public class ConvertUtil<T> {
    private final Context context;

    public ConvertUtil(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public T convert(PublicData<?> response) {
        if (response == null) {
            return null;
        }
        // Handled before the return, so a 401 also yields null after clearing the token and member
        // flag.
        if (response.getCode() == 401) {
            SPUtils.setParam("token", "");
            SPUtils.setParam("isVip", false);
            Toast.makeText(context, "登录已过期，请重新登录", Toast.LENGTH_SHORT).show();
        }
        return response.getCode() == 200 ? (T) response.getData() : null;
    }
}
