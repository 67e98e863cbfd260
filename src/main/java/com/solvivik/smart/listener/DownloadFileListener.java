/*
 * Callbacks for a file download: start, integer progress, saved file path, or error text.
 */
package com.solvivik.smart.listener;

public interface DownloadFileListener {

    void onDownloadSuccess(String filePath);
    void onStart();
    void onProgress(int progress);
    void onError(String error);
}
