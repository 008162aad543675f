/* Stand-in for NoHttp (com.yanzhenjie.nohttp), which no registry serves: only what the app calls; it hands on to OkHttp. */
package com.yanzhenjie.nohttp.download;

/** A file to fetch: its URL and where to store it. */
public class DownloadRequest {
    final String url;
    final String fileFolder;
    final String fileName;
    final boolean deleteOld;

    public DownloadRequest(String url, String fileFolder, String fileName, boolean deleteOld) {
        this.url = url;
        this.fileFolder = fileFolder;
        this.fileName = fileName;
        this.deleteOld = deleteOld;
    }
}
