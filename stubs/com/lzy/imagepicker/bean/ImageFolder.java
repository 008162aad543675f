/* Stand-in for lzy ImagePicker (com.lzy.imagepicker), which no registry serves: only what the app calls. */
package com.lzy.imagepicker.bean;

import java.io.Serializable;
import java.util.ArrayList;

/** The images of one folder. */
public class ImageFolder implements Serializable {
    public String name;
    public String path;
    public ArrayList<ImageItem> images = new ArrayList<ImageItem>();
}
