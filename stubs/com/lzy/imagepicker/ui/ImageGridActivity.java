/* Stand-in for lzy ImagePicker (com.lzy.imagepicker), which no registry serves: only what the app calls. */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Lets the user take a photo (extra "TAKE") or pick one of the device's images, copies it to a file and
 * returns it as the one ImageItem of the result (code 1004, extra "extra_result_items").
 */
public class ImageGridActivity extends Activity {
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike ImagePicker, which shows its own grid, this hands off to the system camera or
        // content picker, so selectLimit, crop and the other ImagePicker settings have no effect
        // and at most one image comes back.
        Intent intent = getIntent().getBooleanExtra("TAKE", false) ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        startActivityForResult(intent, PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        try {
            File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
            OutputStream out = new FileOutputStream(file);
            try {
                Uri uri = data.getData();
                if (uri != null) {
                    InputStream in = getContentResolver().openInputStream(uri);
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1;) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                } else {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } finally {
                out.close();
            }
            ImageItem item = new ImageItem();
            item.name = file.getName();
            item.path = file.getPath();
            ArrayList<ImageItem> items = new ArrayList<ImageItem>();
            items.add(item);
            setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
