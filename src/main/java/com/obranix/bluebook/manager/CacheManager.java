package com.obranix.bluebook.manager;

import com.google.gson.Gson;
import com.obranix.bluebook.activity.setting.DataCleanManager;
import com.obranix.bluebook.bean.read.ChapterRead;
import com.obranix.bluebook.utils.FileUtils;
import com.obranix.bluebook.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * The chapter cache: each chapter of a book is one file, found by the book (name plus author) and the
 * chapter's index in the book's table of contents. isDown is set while a whole-book download runs.
 */
public class CacheManager {
    private static final CacheManager instance = new CacheManager();
    private final Gson gson = new Gson();
    public boolean isDown;

    public static CacheManager getInstance() {
        return instance;
    }

    public void setIsDown(boolean isDown) {
        this.isDown = isDown;
    }

    /** The cached chapter, or null when it was never saved or cannot be read. */
    public synchronized ChapterRead.DataBean getChapterFile(String bookId, int chapter) {
        File file = new File(FileUtils.getChapterPath(bookId, chapter));
        if (!file.isFile()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            return gson.fromJson(reader, ChapterRead.DataBean.class);
        } catch (IOException | RuntimeException e) {
            LogUtils.e("unreadable chapter " + file + ": " + e);
            return null;
        }
    }

    public synchronized void saveChapterFile(String bookId, int chapter, ChapterRead.DataBean data) {
        File file = new File(FileUtils.getChapterPath(bookId, chapter));
        file.getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            gson.toJson(data, writer);
        } catch (IOException e) {
            LogUtils.e("cannot save chapter " + file + ": " + e);
        }
    }

    public String getCacheSize() {
        return DataCleanManager.getFormatSize(DataCleanManager.getFolderSize(FileUtils.getChapterDir()));
    }

    /** Deletes every cached chapter, and the reading positions and/or the collection when asked. */
    public synchronized void clearCache(boolean clearReadPos, boolean clearCollect) {
        try {
            FileUtils.deleteFile(FileUtils.getChapterDir());
        } catch (IOException e) {
            LogUtils.e("cannot clear the chapter cache: " + e);
        }
        if (clearReadPos) {
            SettingManager.getInstance().clearReadProgress();
        }
        if (clearCollect) {
            CollectionsManager.getInstance().clear();
        }
    }
}
