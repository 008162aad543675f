/*
 * Puts each download on one NoHttp download queue, created on first use, and turns the queue's
 * callbacks into the three of DownloadListener2. Only error, progress and finish are passed on.
 * Start is ignored, and a cancelled download calls none of the listener's methods.
 */
package com.mitaro.greenroad.util;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;

import java.io.File;

/** Downloads a file into a folder under a name, replacing an older one, and tells its progress on the main thread. */
public class FileDownloader {
    private static final FileDownloader INSTANCE = new FileDownloader();

    private DownloadQueue mDownloadQueue;

    /**
     * Synchronized so that two first calls on different threads cannot create two queues.
     */
    private synchronized DownloadQueue getQueue() {
        if (mDownloadQueue == null) {
            mDownloadQueue = NoHttp.newDownloadQueue();
        }
        return mDownloadQueue;
    }

    public static FileDownloader getInstance() {
        return INSTANCE;
    }

    public void download(String url, String folder, String fileName, final DownloadListener2 listener) {
        // Every request is added under what 0, so the callbacks cannot tell downloads apart.
        // Instead, each request gets its own anonymous listener that closes over the caller's
        // listener.
        getQueue().add(0, new DownloadRequest(url, folder, fileName, true), new DownloadListener() {
            @Override
            public void onDownloadError(int what, Exception exception) {
                listener.onError(exception);
            }

            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
            }

            @Override
            public void onProgress(int what, int progress, long fileCount, long speed) {
                listener.onProgress(progress);
            }

            @Override
            public void onFinish(int what, String filePath) {
                listener.onComplete(new File(filePath));
            }

            @Override
            public void onCancel(int what) {
            }
        });
    }

    /** Hears a download: its percent done, its file, or its failure. */
    public interface DownloadListener2 {
        void onComplete(File file);

        void onProgress(int percent);

        void onError(Exception e);
    }
}
