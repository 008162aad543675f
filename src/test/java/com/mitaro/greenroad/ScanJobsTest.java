package com.mitaro.greenroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.util.Base64;

import com.mitaro.greenroad.activity.MainActivity;
import com.mitaro.greenroad.activity.ScenicDetailNewActivity;
import com.mitaro.greenroad.zxing.barcode.BarcodeUtil;
import com.obranix.bluebook.activity.detail.BookDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The home page's scanner, with the camera seeing a printed code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanJobsTest {

    /** The camera sees a QR code of the text. */
    private static void cameraSees(String text) throws Exception {
        Bitmap code = BarcodeUtil.createQrCode(text, 300, 300, null);
        BufferedImage picture = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                picture.setRGB(x, y, code.getPixel(x, y));
            }
        }
        File image = File.createTempFile("code", ".png");
        ImageIO.write(picture, "png", image);
        System.setProperty("camera.image", image.getPath());
    }

    @After
    public void cameraOff() {
        System.clearProperty("camera.image");
    }

    @Test
    public void aBooksCodeOpensTheBookInTheReaderModule() throws Exception {
        cameraSees(Base64.encodeToString("dhld_bookdetail{\"id\":\"3\"}".getBytes(), Base64.NO_WRAP));
        Phone phone = new Phone().open(MainActivity.class).click("btn_sao");
        assertEquals(BookDetailActivity.class, phone.top().getClass());
        assertEquals("3", phone.top().getIntent().getStringExtra("book_id"));
    }

    @Test
    public void aSpotsCodeOpensTheSpotsDetail() throws Exception {
        cameraSees(Base64.encodeToString("dhld_spotsdetail{\"id\":\"101\"}".getBytes(), Base64.NO_WRAP));
        Phone phone = new Phone().open(MainActivity.class).click("btn_sao").waitFor(1000);
        assertEquals(ScenicDetailNewActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("磨山景区"));
    }
}
