/*
 * A bottom sheet that starts an OkHttp download in its constructor. The body is written to the
 * target file on the network thread while progress is posted to the bar on the main thread. When
 * the download ends, the sheet dismisses itself and reports the saved path or a failure to
 * DownloadListener. The user cannot cancel it while it runs.
 */
package com.calbevik.common.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.calbevik.common.R;
import com.calbevik.common.myinterface.DownloadListener;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one file, from the moment it is made, into a folder under the given name (with the
 * URL's file type added), showing the progress.
 */
public class DownloadDialog extends BottomSheetDialog {
    /**
     * One client shared by all dialogs, so connections and threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final NumberProgressBar npb;

    public DownloadDialog(Context context, String url, String folderPath, String fileName, DownloadListener downloadListener) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_download_files_layout);
        ((TextView) findViewById(R.id.tv_download_message)).setText("正在下载");
        npb = findViewById(R.id.npb_download);
        setCancelable(false);
        String type = url.substring(url.lastIndexOf('/') + 1);
        type = type.contains(".") ? type.substring(type.lastIndexOf('.')) : "";
        // "report.apk" stays as it is, while "report" becomes "report.apk".
        File file = new File(folderPath, fileName.endsWith(type) ? fileName : fileName + type);
        // Creates the target folder and any missing parents.
        file.getParentFile().mkdirs();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                done(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The file is opened before the status check, so an error response still creates
                // it; the catch below deletes it.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length, which keeps the
                    // progress at 0.
                    long total = response.body().contentLength();
                    long sum = 0;
                    byte[] buffer = new byte[64 * 1024];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        sum += n;
                        // Example: 3 MB read of 12 MB gives 300 / 12 = 25. Multiplying before
                        // dividing stops integer division from dropping the value to 0.
                        int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                        handler.post(() -> npb.setProgress(progress));
                    }
                } catch (IOException e) {
                    file.delete();
                    done(false);
                    return;
                }
                done(true);
            }

            // Posts to the main thread because dismiss and the listener touch the UI; both
            // outcomes dismiss first.
            private void done(boolean ok) {
                handler.post(() -> {
                    dismiss();
                    if (ok) {
                        downloadListener.downloadSuccess(file.getPath());
                    } else {
                        downloadListener.downlaodFail();
                    }
                });
            }
        });
    }
}
