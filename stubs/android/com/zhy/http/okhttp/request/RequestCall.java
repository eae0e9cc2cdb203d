// Stand-in for okhttputils' RequestCall: runs one okhttp3 request asynchronously and reports to a Callback on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    /**
     * Shared default-timeout client; okhttputils' RequestCall also offers per-call timeouts and
     * cancel().
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /** A non-2xx status is reported as an error, like a failed connection. */
    public <T> void execute(Callback<T> callback) {
        // A null callback throws once a result arrives; okhttputils substitutes a default one.
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (response) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    T result = callback.parseNetworkResponse(response, 0);
                    onMain(() -> callback.onResponse(result, 0));
                } catch (Exception e) {
                    onMain(() -> callback.onError(call, e, 0));
                }
            }
        });
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
