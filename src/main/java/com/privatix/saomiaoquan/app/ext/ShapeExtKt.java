/*
 * Builds a gradient GradientDrawable from the given colours, corners and stroke, and sets it as
 * the view's background. Every size is multiplied by the screen density to convert it to pixels. A
 * shape that is not enabled leaves the background unchanged.
 */
package com.privatix.saomiaoquan.app.ext;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Shape backgrounds the data-binding layouts ask for. Sizes are in dp; corner radii given one by
 * one replace the common radius.
 */
public class ShapeExtKt {
    public static void setViewShape(View view, boolean enable, String startColor, String endColor, float radius,
                                    float topLeft, float topRight, float bottomLeft, float bottomRight,
                                    boolean stroke, String strokeColor, int orientation, float strokeWidth,
                                    float dashWidth, boolean oval) {
        if (!enable) {
            return;
        }
        float dp = view.getResources().getDisplayMetrics().density;
        // orientation indexes GradientDrawable.Orientation.values(), so it must be 0 to 7; the two
        // colours must be strings Color.parseColor accepts.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.values()[orientation],
                new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
        drawable.setShape(oval ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        // Any positive corner turns on per-corner radii, and then radius is ignored. The array
        // takes x and y pairs in the order top-left, top-right, bottom-right, bottom-left.
        // Example: topLeft 8 at density 2 gives 16 pixels on that corner and square corners
        // elsewhere.
        if (topLeft + topRight + bottomLeft + bottomRight > 0) {
            drawable.setCornerRadii(new float[]{topLeft * dp, topLeft * dp, topRight * dp, topRight * dp,
                    bottomRight * dp, bottomRight * dp, bottomLeft * dp, bottomLeft * dp});
        } else {
            drawable.setCornerRadius(radius * dp);
        }
        if (stroke) {
            // dashWidth sets both dash length and gap, so 0 draws a solid line.
            drawable.setStroke(Math.round(strokeWidth * dp), Color.parseColor(strokeColor), dashWidth * dp, dashWidth * dp);
        }
        view.setBackground(drawable);
    }
}
