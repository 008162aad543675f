/*
 * Loads the marker images for map entities from mipmap resources into one static list and looks
 * them up by minor number. The constructor resets the shared list to empty, initEntityBitmap then
 * fills it, and getEntityBitmap reads it without an instance, returning null until loading has
 * run. Because the list is static, constructing a second manager discards the images loaded by the
 * first.
 */
package com.jalnorex.greenwayguide.domain.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jalnorex.greenwayguide.domain.define.ResDef;
import com.jalnorex.greenwayguide.domain.struct.EntityBitmap;
import com.jalnorex.zcommon.activity.ActivityBase;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class ResBitmapMng {

    private ActivityBase m_Activity;
    /**
     * Holds eleven entries after initEntityBitmap, for the minor strings 2 through 12 in that
     * order; it stays null until the first constructor call.
     */
    public static List<EntityBitmap> m_listEntBitmap;

    //构造函数
    public  ResBitmapMng(ActivityBase activity)
    {
        m_Activity = activity;
        m_listEntBitmap = new ArrayList<EntityBitmap>();

    }

    // 初始化实体标注位图
    public  void initEntityBitmap()
    {
        // Each block below repeats one pattern: ResDef maps a minor string to a resource name,
        // getIdentifier turns that name into a mipmap id, and the stream is decoded into an
        // EntityBitmap built with 1, the number parsed from the same string, and 0.
        String packageName = m_Activity.getPackageName();
        //商户1

        String strResName = ResDef.getResNameByMinor("2", false);
        // getIdentifier returns 0 for an unknown name, and openRawResource then throws
        // Resources.NotFoundException, which ends loading with only the earlier entries added.
        int iResID = m_Activity.getResources().getIdentifier(strResName, "mipmap", packageName);

        InputStream is = m_Activity.getResources().openRawResource(iResID);
        EntityBitmap shop1 = new EntityBitmap(Integer.parseInt("1"), Integer.parseInt("2"), 0,
                decodeAndClose(is));

        m_listEntBitmap.add(shop1);

        //商户2
        strResName = ResDef.getResNameByMinor("3", false);
        iResID = m_Activity.getResources().getIdentifier(strResName, "mipmap",
                packageName);
        is = m_Activity.getResources().openRawResource(iResID);
        EntityBitmap shop2 = new EntityBitmap(Integer.parseInt("1"), Integer.parseInt("3"), 0,
                decodeAndClose(is));

        m_listEntBitmap.add(shop2);

        //商户3
        strResName = ResDef.getResNameByMinor("4", false);
        iResID = m_Activity.getResources().getIdentifier(strResName, "mipmap",
                packageName);
        is = m_Activity.getResources().openRawResource(iResID);
        EntityBitmap shop3 = new EntityBitmap(Integer.parseInt("1"), Integer.parseInt("4"), 0,
                decodeAndClose(is));


        m_listEntBitmap.add(shop3);


        //商户4
        strResName = ResDef.getResNameByMinor("5", false);
        iResID = m_Activity.getResources().getIdentifier(strResName, "mipmap",
                packageName);
        is = m_Activity.getResources().openRawResource(iResID);
        EntityBitmap shop4 = new EntityBitmap(Integer.parseInt("1"), Integer.parseInt("5"), 0,
                decodeAndClose(is));
        m_listEntBitmap.add(shop4);

        //商户5
        strResName = ResDef.getResNameByMinor("6", false);
        iResID = m_Activity.getResources().getIdentifier(strResName, "mipmap",
                packageName);
        is = m_Activity.getResources().openRawResource(iResID);
        EntityBitmap shop5 = new EntityBitmap(Integer.parseInt("1"), Integer.parseInt("6"), 0,
                decodeAndClose(is));

        m_listEntBitmap.add(shop5);

        //商户6
        strResName = ResDef.getResNameByMinor("7", false);
        iResID = m_Activity.getResources().getIdentifier(strResName, "mipmap",
                packageName);
        is = m_Activity.getResources().openRawResource(iResID);
        EntityBitmap shop6 = new EntityBitmap(Integer.parseInt("1"), Integer.parseInt("7"), 0,
                decodeAndClose(is));

        m_listEntBitmap.add(shop6);

        //商户7
        strResName = ResDef.getResNameByMinor("8", false);
        iResID = m_Activity.getResources().getIdentifier(strResName, "mipmap",
                packageName);
        is = m_Activity.getResources().openRawResource(iResID);
        EntityBitmap shop7 = new EntityBitmap(Integer.parseInt("1"), Integer.parseInt("8"), 0,
                decodeAndClose(is));

        m_listEntBitmap.add(shop7);

        //商户8
        strResName = ResDef.getResNameByMinor("9", false);
        iResID = m_Activity.getResources().getIdentifier(strResName, "mipmap",
                packageName);
        is = m_Activity.getResources().openRawResource(iResID);
        EntityBitmap shop8 = new EntityBitmap(Integer.parseInt("1"), Integer.parseInt("9"), 0,
                decodeAndClose(is));

        m_listEntBitmap.add(shop8);

        //商户9
        strResName = ResDef.getResNameByMinor("10", false);
        iResID = m_Activity.getResources().getIdentifier(strResName, "mipmap",
                packageName);
        is = m_Activity.getResources().openRawResource(iResID);
        EntityBitmap shop9 = new EntityBitmap(Integer.parseInt("1"), Integer.parseInt("10"), 0,
                decodeAndClose(is));

        m_listEntBitmap.add(shop9);

        //商户10
        strResName = ResDef.getResNameByMinor("11", false);
        iResID = m_Activity.getResources().getIdentifier(strResName, "mipmap",
                packageName);
        is = m_Activity.getResources().openRawResource(iResID);
        EntityBitmap shop10 = new EntityBitmap(Integer.parseInt("1"), Integer.parseInt("11"), 0,
                decodeAndClose(is));

        m_listEntBitmap.add(shop10);
        //商户11
        strResName = ResDef.getResNameByMinor("12", false);
        iResID = m_Activity.getResources().getIdentifier(strResName, "mipmap",
                packageName);
        is = m_Activity.getResources().openRawResource(iResID);
        EntityBitmap shop11 = new EntityBitmap(Integer.parseInt("1"), Integer.parseInt("12"), 0,
                decodeAndClose(is));

        // After this line the list holds one entry for each minor string from 2 to 12.
        m_listEntBitmap.add(shop11);
    }




    /**
     * Decodes the whole stream into a Bitmap and closes it in finally, so the resource stream is
     * released even when decoding throws; decodeStream returns null for data it cannot decode, and
     * that null becomes the entry's image.
     */
    private static Bitmap decodeAndClose(InputStream is)
    {
        try {
            return BitmapFactory.decodeStream(is);
        } finally {
            try {
                // A failure while closing is swallowed, since the decoded image is already in
                // hand.
                is.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    //根据minor获取对应Bitmap,major未使用
    public static Bitmap getEntityBitmap( int minor, int major )
    {


        // An empty list, as right after construction, returns null at once.
        if (m_listEntBitmap.size() == 0)
        {
            return null;
        }

        // Linear scan returning the image of the first entry whose minor equals the argument;
        // major is never read, and no match gives null.
        for (EntityBitmap entityBitmap : m_listEntBitmap)
        {
            if (entityBitmap.getMinor() == minor)
                return entityBitmap.getBitmap();
        }

        return null;
    }




}
