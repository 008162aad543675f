/* Stand-in for Tiny (com.zxy.tiny), which no registry serves: only what the app calls. */
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;

/** Compresses an image file to a JPEG in the temp folder, off the main thread. */
public class Tiny {
    private static final Tiny instance = new Tiny();
    private final File directory = new File(System.getProperty("java.io.tmpdir"), "tiny");

    public static Tiny getInstance() {
        return instance;
    }

    /** Deletes the earlier compressed files. */
    public void clearCompressDirectory() {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public FileCompressEngine source(String path) {
        return new FileCompressEngine(path);
    }

    public static class FileCompressOptions {
        public int quality = 76;
        public int size = 0;
    }

    public class FileCompressEngine {
        private final String source;
        private FileCompressOptions options = new FileCompressOptions();

        FileCompressEngine(String source) {
            this.source = source;
        }

        public FileCompressEngine asFile() {
            return this;
        }

        public FileCompressEngine withOptions(FileCompressOptions options) {
            this.options = options;
            return this;
        }

        public void compress(final FileCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread() {
                @Override
                public void run() {
                    boolean ok = false;
                    String out = null;
                    Throwable error = null;
                    try {
                        Bitmap bitmap = BitmapFactory.decodeFile(source);
                        if (bitmap == null) {
                            throw new IllegalArgumentException("not an image: " + source);
                        }
                        directory.mkdirs();
                        File file = new File(directory, System.currentTimeMillis() + ".jpg");
                        FileOutputStream stream = new FileOutputStream(file);
                        try {
                            // Of the options, only quality is applied. size is never read, and the
                            // decoded bitmap is written at its full pixel size. Tiny, by contrast,
                            // scales large images down and treats size as a target file size in
                            // KB.
                            ok = bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, stream);
                        } finally {
                            stream.close();
                        }
                        out = file.getPath();
                    } catch (Exception e) {
                        error = e;
                    }
                    final boolean success = ok;
                    final String outfile = out;
                    final Throwable t = error;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.callback(success, outfile, t);
                        }
                    });
                }
            }.start();
        }
    }
}
