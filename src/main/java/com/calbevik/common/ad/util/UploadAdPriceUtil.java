/*
 * Posts a price and this app's package name as a JSON body, asynchronously. Both callbacks are
 * empty, so the caller learns nothing of the outcome.
 */
package com.calbevik.common.ad.util;

import android.content.Context;

import com.calbevik.common.model.PublicData;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.PackageUtils;
import com.google.gson.JsonObject;

import okhttp3.Call;

/**
 * Reports a paid amount to the server, for the ad networks' conversion tracking.
 */
public class UploadAdPriceUtil {
    public static void uploadPrice(Context context, String price) {
        // The body is {"price": price, "packageName": ...}, and the price goes out as the given
        // string without parsing.
        JsonObject body = new JsonObject();
        body.addProperty("price", price);
        body.addProperty("packageName", PackageUtils.getPackageName(context));
        HttpBuiler.postStringBuilder("https://api.example/yg-api/ad/uploadPrice")
                .content(body.toString())
                .build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                    }
                });
    }
}
