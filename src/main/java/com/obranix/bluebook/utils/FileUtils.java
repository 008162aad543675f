/*
 * Locates chapter files in the app's cache folder and deletes folders recursively. getChapterPath
 * builds the path of one chapter under getChapterDir.
 */
package com.obranix.bluebook.utils;

import com.jalnorex.zcommon.pub.ApplicationBase;

import java.io.File;
import java.io.IOException;

public class FileUtils {
    /** The folder of all cached chapters. */
    public static File getChapterDir() {
        return new File(ApplicationBase.getContext().getCacheDir(), "book");
    }

    /** The file of one chapter of a book, e.g. cache/book/<bookName+author>/12.txt. */
    public static String getChapterPath(String bookId, int chapter) {
        return new File(new File(getChapterDir(), bookId), chapter + ".txt").getPath();
    }

    public static void deleteFile(File file) throws IOException {
        // listFiles gives null for a plain file or a missing path, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // A path that doesn't exist is not an error; a delete that fails throws.
        if (file.exists() && !file.delete()) {
            throw new IOException("cannot delete " + file);
        }
    }
}
