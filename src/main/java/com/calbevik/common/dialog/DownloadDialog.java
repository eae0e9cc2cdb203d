package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;

// PLACEHOLDER: compile-only shell, to be completed by its issue.
public class DownloadDialog extends Dialog {
    public DownloadDialog(Context context, String url, String folderPath, String fileName, com.calbevik.common.myinterface.DownloadListener listener) {
        super(context);
    }
}
