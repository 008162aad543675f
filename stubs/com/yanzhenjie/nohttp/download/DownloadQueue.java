/* Stand-in for NoHttp (com.yanzhenjie.nohttp), which no registry serves: only what the app calls; it hands on to OkHttp. */
package com.yanzhenjie.nohttp.download;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

/** Fetches files on a background thread, reporting to the listener on the main thread. */
public class DownloadQueue {
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Nothing in this stub ever calls onCancel, while NoHttp calls it when a download is
     * cancelled.
     */
    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = new File(request.fileFolder, request.fileName);
                    if (request.deleteOld) {
                        file.delete();
                    }
                    file.getParentFile().mkdirs();
                    Response response = NoHttp.client().newCall(new Request.Builder().url(request.url).build()).execute();
                    if (!response.isSuccessful()) {
                        throw new IOException("download failed, code " + response.code());
                    }
                    final long all = response.body().contentLength();
                    final Headers headers = new Headers(response.headers().toMultimap());
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // onStart always reports a fresh download with rangeSize 0 here,
                            // unlike NoHttp, which can resume a partial file and then passes
                            // isResume true with the number of bytes already held.
                            listener.onStart(what, false, 0, headers, all);
                        }
                    });
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        long count = 0;
                        for (int n; (n = in.read(buffer)) != -1;) {
                            out.write(buffer, 0, n);
                            count += n;
                            if (all > 0) {
                                final int progress = (int) (count * 100 / all);
                                final long fileCount = count;
                                main.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Speed is always 0 in this stub, whereas NoHttp reports
                                        // the measured download speed.
                                        listener.onProgress(what, progress, fileCount, 0);
                                    }
                                });
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(what, file.getPath());
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadError(what, e);
                        }
                    });
                }
            }
        });
    }
}
