/*
 * Downloads one file off the main thread. download starts a worker thread that fetches the URL
 * into dir/name. It then reports success or failure on the main looper, so listeners may update
 * views.
 */
package org.cocos2dx.javascript.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class DownloadUtils {

    private static final DownloadUtils downloadUtil = new DownloadUtils();

    public static DownloadUtils getInstance() {
        return downloadUtil;
    }

    public void download(final String url, final String dir, final String name, final OnDownloadListener listener) {
        // Bound to the main looper rather than the caller's thread, so the result arrives there
        // even if download is called from a worker.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean success = save(url, new File(dir), name);
            handler.post(() -> {
                if (success) {
                    listener.onDownloadSuccess();
                } else {
                    listener.onDownloadFailed();
                }
            });
        }).start();
    }

    private static boolean save(String url, File dir, String name) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Any status outside 200 to 299 is a failure, e.g. 404 / 100 = 4. Nothing is written
            // then, so an older file with that name stays.
            if (conn.getResponseCode() / 100 != 2) {
                return false;
            }
            dir.mkdirs();
            try (InputStream in = conn.getInputStream()) {
                // REPLACE_EXISTING overwrites an earlier download of the same name instead of
                // failing.
                Files.copy(in, new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public interface OnDownloadListener {

        void onDownloadSuccess();

        void onDownloading(c.a.a.a.a_2 progress);

        void onDownloadFailed();
    }
}
