/*
 * Checks several shared parts of the guide against a Robolectric application: parsing viewports
 * from server JSON, matching a searched point against point lists tagged on a button, sorting
 * query results onto button tags, unpacking a zip archive, and building a map layer source. Each
 * test builds its own inputs, and the archive test writes only inside the temporary folder.
 */
package com.jalnorex.greenwayguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.jalnorex.greenwayguide.domain.struct.CXPntAtt;
import com.jalnorex.greenwayguide.domain.util.Utils;
import com.jalnorex.zcommon.cfg.ViewPortCfg;
import com.jalnorex.zcommon.pub.ApplicationBase;
import com.jalnorex.zcommon.struct.EntityNo;
import com.jalnorex.zcommon.struct.ViewPort;
import com.jalnorex.zcommon.util.ZipUtil;
import com.jalnorex.zmap.map.wms.WmsSource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The guide's common parts: the viewports the server gives, unpacking an archive, and a map layer's config. */
@RunWith(RobolectricTestRunner.class)
public class GuideRulesTest {
    /**
     * Gives each test a fresh directory and deletes it afterwards, so neither the archive nor its
     * unpacked output outlives one test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aViewportKeepsItsCenterAndItsId() {
        ViewPortCfg cfg = new ViewPortCfg((ApplicationBase) RuntimeEnvironment.getApplication(), null, false);
        // A single viewport entry whose other fields are empty strings and whose mapview is an
        // empty object; only the center and id are checked, so parsing has to get through the
        // empty fields without throwing.
        cfg.parseViewport(JSON.parseArray("[{center:'114.41,30.55',extent:'',id:'7',region:'',resolution:'',vector:'',vfs:'',"
                + "wms:'',zoom:'14',zoome:'18',zooms:'10',mapview:{}}]"));
        ViewPort viewPort = cfg.getViewPortList().get(0);
        assertEquals("114.41,30.55", viewPort.getCenter());
        assertEquals("7", viewPort.getId());
    }

    @Test
    public void aSearchedPointMissingFromItsCategoryIsNotTakenForAnother() {
        // Both tag keys hold a list with the one point of id 1, while the searched entity has id
        // 99; with minor set first to 7 and then to 3, the point is returned in neither case.
        CXPntAtt spot = new CXPntAtt();
        spot.setId(1);
        Button locate = new Button(RuntimeEnvironment.getApplication());
        locate.setTag(R.id.spot, Arrays.asList(spot));
        locate.setTag(R.id.food, Arrays.asList(spot));
        EntityNo searched = new EntityNo();
        searched.setId(99);
        searched.setMinor(7);
        assertTrue(new Utils().queryAtt(searched, locate).isEmpty());
        searched.setMinor(3);
        assertTrue(new Utils().queryAtt(searched, locate).isEmpty());
    }

    @Test
    public void aPointWithoutAProjectionFlagIsSortedWithTheRest() throws Exception {
        Button locate = new Button(RuntimeEnvironment.getApplication());
        // Two points arrive as a JSON string, one with no prj field and one with prj '0'; the
        // results land on the button's tags later, which is why the loop below polls.
        new Utils().queryAttGraByWinWithFiter(null, "[{id:1,minor:4},{id:2,minor:5,prj:'0'}]", locate);
        // Polls at most 100 times, 20 ms apart, so the test waits about 2 seconds for the dak tag
        // before asserting.
        for (int i = 0; i < 100 && locate.getTag(R.id.dak) == null; i++) {
            Thread.sleep(20);
        }
        // Exactly one of the two points is expected in the dak list.
        assertEquals(1, ((java.util.List<?>) locate.getTag(R.id.dak)).size());
    }

    @Test
    public void aDamagedArchiveFailsToUnpack() throws Exception {
        File zip = folder.newFile("map.zip");
        // Seeding the generator with 1 gives the same bytes on every run, and random bytes barely
        // compress, so the archive stays near 20000 bytes and halving it cuts into the entry data.
        byte[] tiles = new byte[20000];
        new Random(1).nextBytes(tiles);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("tiles.bin"));
            out.write(tiles);
        }
        try (RandomAccessFile file = new RandomAccessFile(zip, "rw")) {
            // Halving the file also drops the zip's central directory, which sits at the end of
            // the archive, so unpacking into a new folder has to end in an IOException.
            file.setLength(file.length() / 2);
        }
        assertThrows(IOException.class, () -> ZipUtil.decompression(folder.newFolder("map").getPath(), zip.getPath()));
    }

    @Test
    public void aMapLayerWhoseConfigCannotLoadFailsAtOnce() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        // The constructor itself has to throw IllegalArgumentException for this layer config.
        assertThrows(IllegalArgumentException.class, () -> new WmsSource(activity, "cfg/no_layers.xml", "{}"));
    }
}
