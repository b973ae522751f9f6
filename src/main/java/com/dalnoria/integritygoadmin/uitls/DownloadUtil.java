/*
 * Fetches a url with OkhttpManager's shared client and streams the body into a folder, naming the
 * file after the url's last path segment. The request runs on OkHttp's threads. Every listener
 * call goes through one main-looper Handler, so the listener runs only on the main thread and
 * never inside download itself, including an early failure. Progress is a whole percent, sent only
 * when it changes.
 */
package com.dalnoria.integritygoadmin.uitls;

import android.os.Handler;
import android.os.Looper;

import com.dalnoria.integritygoadmin.net.OkhttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file with the app's OkHttpClient; the listener is called on the main thread.
 */
public class DownloadUtil {

    /**
     * Created lazily by getInstance; the one instance shares the main-thread Handler.
     */
    private static DownloadUtil instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized DownloadUtil getInstance() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    /**
     * Saves url into saveDir under the url's last path segment.
     */
    public void download(String url, final String saveDir, final OnDownloadListener listener) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            // An unparsable url fails through the Handler, so even this failure reaches the
            // listener after download returns.
            mainHandler.post(listener::onDownloadFailed);
            return;
        }
        List<String> segments = httpUrl.pathSegments();
        // For a url ending in '/' the last segment is empty, so onResponse names the file by the
        // current time in milliseconds.
        final String fileName = segments.get(segments.size() - 1);
        Request request = new Request.Builder().url(httpUrl).build();
        OkhttpManager.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(listener::onDownloadFailed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = new File(saveDir);
                dir.mkdirs();
                final File file = new File(dir, fileName.isEmpty() ? String.valueOf(System.currentTimeMillis()) : fileName);
                try (ResponseBody body = response.body();
                     InputStream in = body.byteStream();
                     OutputStream out = new FileOutputStream(file)) {
                    // The file is already open here, so a non-2xx answer is thrown to the catch,
                    // which deletes the empty file.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = body.contentLength();
                    long sum = 0;
                    int last = -1;
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        sum += len;
                        // Whole percent of contentLength, e.g. 8192 of 20000 bytes gives 40. With
                        // an unknown length (-1) it stays 0, so only one progress call is posted.
                        final int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                        if (progress != last) {
                            last = progress;
                            mainHandler.post(() -> listener.onDownloading(progress));
                        }
                    }
                    out.flush();
                    mainHandler.post(() -> listener.onDownloadSuccess(file.getAbsolutePath()));
                } catch (Exception e) {
                    e.printStackTrace();
                    file.delete();
                    mainHandler.post(listener::onDownloadFailed);
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
