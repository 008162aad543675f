/* Stand-in for lzy ImagePicker (com.lzy.imagepicker), which no registry serves: only what the app calls. */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** One picked image: its file path. */
public class ImageItem implements Serializable {
    public String name;
    public String path;
}
