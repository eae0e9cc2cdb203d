/*
 * Each method ties the request to the context's lifecycle through Glide.with and accepts any model
 * Glide can load.
 */
package com.calbevik.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a path, URL or resource id into an image view through Glide.
 */
public class ImageLoaderManager {
    public static void loadImage(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).into(imageView);
    }

    public static void loadCircleImage(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadRoundImage(Context context, Object model, ImageView imageView, int radius) {
        // Crop first so the image fills the view, then round the corners; the other order would
        // crop the rounded corners away. radius is in pixels.
        Glide.with(context).load(model).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }
}
