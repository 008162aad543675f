/*
 * Copies the bundled asset wms.zip into the FileUtil2 storage directory, creating that directory
 * first if it is missing. All copying happens in the constructor, so each new instance writes the
 * file again and replaces the previous copy.
 */
package com.mitaro.greenroad.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetCopier {
    private Context context;

    public AssetCopier(Context context) {
        this.context = context;
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().getAssets().open("wms.zip");
            File file = new File(FileUtil2.getStoragePath());
            if (file.exists()) {
            } else {
                file.mkdirs();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(new File(file, "wms.zip"));
            byte[] buffer = new byte[512];
            int len = 0;
            // read returns -1 at the end of the stream, which ends the loop; each pass writes only
            // the len bytes actually read into the 512-byte buffer.
            while ((len = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, len);
            }
            fileOutputStream.flush();
            fileOutputStream.close();
            inputStream.close();
            System.out.println("success");
        } catch (IOException e) {
            // An IOException is printed and logged under tag @@; the caller gets no signal that
            // the copy failed.
            e.printStackTrace();
            LogUtils2.logErrorWithTag("@@", e.getMessage());
        } finally {
            // Closes the input even when an exception skipped the close inside the try block; any
            // error from closing is swallowed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void copyWmsFile() {
        try {
            InputStream inputStream = context.getResources().getAssets().open("wms");
            File file = new File(FileUtil2.getStoragePath());
            if (file.exists()) {
            } else {
                file.mkdirs();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(FileUtil2.getStoragePath());
            byte[] buffer = new byte[512];
            int len = 0;
            while ((len = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, len);
            }
            fileOutputStream.flush();
            fileOutputStream.close();
            inputStream.close();
            System.out.println("success");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    //判断本地存储目录是否存在
    private boolean hasWmsFile() {
        // True for any existing path, whether it is a directory or a file; nothing inside it is
        // checked.
        File file = new File(FileUtil2.getStoragePath());
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }
}
