/*
 * saveFile hands the work to the network executor and returns at once; write then runs the whole
 * download there, calling onStart first and ending with onError or, after a final progress report,
 * onDownloadSuccess.
 */
package com.solvivik.smart.manager;

import android.text.TextUtils;

import com.solvivik.smart.listener.DownloadFileListener;
import com.solvivik.smart.utils.AppExecutors;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Writes a downloaded body to a file in the given folder, on the network thread, and reports
 * start, progress (0-100), the saved file's path or an error to the listener (not on the main
 * thread). The file is named after the last segment of the download address.
 */
public class FileDownloadManager {

    /**
     * Used when the address has no last path segment or that segment is empty.
     */
    private static final String DEFAULT_NAME = "update.apk";

    public void saveFile(Response<ResponseBody> response, DownloadFileListener listener, String dir) {
        AppExecutors.getInstance().getNetworkIO().execute(() -> write(response, listener, dir));
    }

    private void write(Response<ResponseBody> response, DownloadFileListener listener, String dir) {
        listener.onStart();
        ResponseBody body = response.body();
        // An error status or missing body stops before any folder or file is touched.
        if (!response.isSuccessful() || body == null) {
            listener.onError("HTTP " + response.code());
            return;
        }
        File folder = new File(dir);
        // mkdirs also creates missing parent folders; the body is closed on this path because it
        // is never read.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            body.close();
            listener.onError("cannot create " + dir);
            return;
        }
        File file = new File(folder, fileName(response));
        long total = body.contentLength();
        long done = 0;
        // Starts at -1 so that the first percentage, even 0, is reported.
        int reported = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                // With an unknown length (contentLength -1) nothing is reported during the copy.
                // Example: total 20000 and done 8192 give 40, reported once; later reads at the
                // same percentage are skipped.
                if (total > 0) {
                    // Multiplying before dividing keeps integer division from giving 0 until the
                    // end.
                    int progress = (int) (done * 100 / total);
                    if (progress != reported) {
                        reported = progress;
                        listener.onProgress(progress);
                    }
                }
            }
        } catch (IOException e) {
            // Removes the partly written file so a broken download is not left behind under its
            // final name.
            file.delete();
            listener.onError(e.getMessage());
            return;
        }
        // Sends 100 when the length was unknown or the bytes read fell short of the stated length.
        if (reported != 100) {
            listener.onProgress(100);
        }
        listener.onDownloadSuccess(file.getPath());
    }

    private static String fileName(Response<ResponseBody> response) {
        // Last path segment of the request address: ".../files/app.apk" gives "app.apk", while a
        // trailing slash gives an empty segment that falls back to the default.
        String name = response.raw().request().url().pathSegments().isEmpty() ? null
                : response.raw().request().url().pathSegments().get(response.raw().request().url().pathSegments().size() - 1);
        return TextUtils.isEmpty(name) ? DEFAULT_NAME : name;
    }
}
