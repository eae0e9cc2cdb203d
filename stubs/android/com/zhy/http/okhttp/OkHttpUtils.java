// Stand-in for okhttputils' OkHttpUtils (library not served by any registry): entry points of the request builders.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

public class OkHttpUtils {

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }
}
