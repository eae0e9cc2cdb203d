/*
 * Download outcome callback: a path on success, no argument on failure.
 */
package com.calbevik.common.myinterface;

public interface DownloadListener {
    void downloadSuccess(String path);

    void downlaodFail();
}
