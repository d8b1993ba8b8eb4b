package org.cocos2dx.javascript.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadUtils {

    private static DownloadUtils downloadUtil;

    public static DownloadUtils getInstance() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtils();
        }
        return downloadUtil;
    }

    public void download(final String url, final String dir, final String name, final OnDownloadListener listener) {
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
            if (conn.getResponseCode() / 100 != 2) {
                return false;
            }
            dir.mkdirs();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(new File(dir, name))) {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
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
