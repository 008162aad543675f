package com.mitaro.greenroad.model;

import java.io.File;

/** A file sent with a form, under its field's name. */
public class UploadFile {
    private final String key;
    private final File file;

    public UploadFile(String key, File file) {
        this.key = key;
        this.file = file;
    }

    public String getKey() {
        return key;
    }

    public File getFile() {
        return file;
    }
}
