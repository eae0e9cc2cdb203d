/*
 * Downloads a list of URLs one after another into a folder, showing a file counter and a progress
 * bar in a bottom sheet that cannot be cancelled. Each call to downloadFile starts one
 * asynchronous OkHttp request. Its callback posts to the activity's UI thread to start the next
 * index, so files are fetched strictly in sequence. A failed file is skipped and the next one is
 * tried. The listener hears failure only if the last URL fails, and success only when the last URL
 * completes while the dialog is still showing. The path, name, downloadUrl and progress fields are
 * overwritten for each file, so the success report carries the last file's path.
 */
package com.privatix.saomiaoquan.dialog;

import android.app.Activity;
import android.util.Log;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calbevik.common.myinterface.DownloadListener;
import com.privatix.saomiaoquan.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadFilesDialog extends BottomSheetDialog {
    private List<String> downloadUrls;
    private DownloadListener downloadListener;
    private Activity context;
    private String filePath;
    private TextView tvMessage;
    private NumberProgressBar npb;

    private String path;
    private String downloadUrl;
    private String name;
    /**
     * Written on the network thread and read later by posted UI runnables, so the bar shows the
     * value current when each runnable runs.
     */
    private int progress = 0;


    /**
     * Starts the first download at once, so urls must hold at least one entry, otherwise get(0)
     * throws.
     */
    public DownloadFilesDialog(Activity context, List<String> urls, String filePath, DownloadListener downloadListener) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_download_files_layout);
        tvMessage = findViewById(R.id.tv_download_message);
        downloadUrls = urls;
        this.downloadListener = downloadListener;
        this.filePath = filePath;
        this.context = context;
        downloadFile(0);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void downloadFile(int position) {
        // For example, position 0 of 3 URLs shows the counter as 1/3.
        tvMessage.setText("正在下载(" + (position + 1) + "/" + downloadUrls.size() + ")");
        downloadUrl = downloadUrls.get(position);
        String[] split = downloadUrl.split("/");
        name = split[split.length - 1];
        npb = findViewById(R.id.npb_download);
        // An existing file with the same name in filePath is overwritten by the FileOutputStream
        // below.
        path = String.format("%s/%s", filePath, name);
        Log.e("download", path + " downloadUrl:" + downloadUrl);
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(new Request.Builder().url(downloadUrl).build());
        // The callbacks run on an OkHttp worker thread, which is why every view or listener call
        // is posted with runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If URLs remain, the failed file is skipped and the next one starts. Only
                        // a failure on the last index ends the dialog with downlaodFail.
                        if (position < downloadUrls.size() - 1) {
                            downloadFile(position + 1);
                        } else {
                            dismiss();
                            downloadListener.downlaodFail();
                        }
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[1024 * 100];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length, and the percentage
                    // below is then not meaningful.
                    long total = response.body().contentLength();
                    is = response.body().byteStream();
                    fos = new FileOutputStream(path);
                    int sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // For example, 51200 of 102400 bytes gives 0.5 * 100, which is 50.
                        progress = (int) (sum * 1.0f / total * 100);
                        // One runnable is posted for each buffer read, up to 100 KB per read.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                npb.setProgress(progress);
                            }
                        });

                        Log.e("download", progress + "");
                    }
                    // The next URL, or the success report, runs once the whole body is read, also
                    // when the server sends no length.
                    if (position < downloadUrls.size() - 1) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                downloadFile(position + 1);
                            }
                        });
                    } else {
                        // If the dialog has already been dismissed, the success callback is not
                        // sent.
                        if (isShowing()) {
                            dismiss();
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    downloadListener.downloadSuccess(path);

                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Any exception here, including one from the write loop, is passed to
                    // onFailure. That method then either moves to the next URL or reports failure.
                    Log.e("download", e.getMessage());
                    e.printStackTrace();
                    // An error status or a failed write counts as a failed download.
                    onFailure(call, new IOException(e));
                } finally {
                    // The output stream is closed before the input stream. A failure in either
                    // close is logged and does not reach the listener.
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                    } catch (Exception e) {
                        Log.e("download", e.getMessage());
                        e.printStackTrace();
                    }
                }
            }
        });

    }
}
