/* Stand-in for lzy ImagePicker (com.lzy.imagepicker), which no registry serves: only what the app calls. */
package com.lzy.imagepicker;

import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import com.lzy.imagepicker.bean.ImageFolder;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads the device's images (of one folder when a path is given) and hands them on grouped by folder. */
public class ImageDataSource {
    /**
     * Unlike ImagePicker, which loads through the activity's LoaderManager in the background, this
     * query runs here on the calling thread, and the listener is called before the constructor
     * returns; no all-images folder is put first.
     */
    public ImageDataSource(FragmentActivity activity, String path, OnImagesLoadedListener listener) {
        Map<String, ImageFolder> folders = new LinkedHashMap<String, ImageFolder>();
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA},
                path == null ? null : MediaStore.Images.Media.DATA + " like ?",
                path == null ? null : new String[] {path + "%"}, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.name = cursor.getString(0);
                item.path = cursor.getString(1);
                File parent = new File(item.path).getParentFile();
                String key = parent == null ? "" : parent.getPath();
                ImageFolder folder = folders.get(key);
                if (folder == null) {
                    folder = new ImageFolder();
                    folder.path = key;
                    folder.name = parent == null ? "" : parent.getName();
                    folders.put(key, folder);
                }
                folder.images.add(item);
            }
            cursor.close();
        }
        listener.onImagesLoaded(new ArrayList<ImageFolder>(folders.values()));
    }

    public interface OnImagesLoadedListener {
        void onImagesLoaded(List<ImageFolder> imageFolders);
    }
}
