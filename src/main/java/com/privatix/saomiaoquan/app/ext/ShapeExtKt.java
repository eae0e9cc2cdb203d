package com.privatix.saomiaoquan.app.ext;

import android.view.View;

// PLACEHOLDER: compile-only shell, to be completed by its issue.
public class ShapeExtKt {
    public static void setViewShape(View view, boolean a, String b, String c, float d, float e, float f, float g, float h, boolean i, String j, int k, float l, float m, boolean n) {
    }
}
