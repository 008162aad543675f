/*
 * Loads a bitmap for an ImageView off the main thread. doInBackground first checks BitmapCache; on
 * a miss it downloads params[0] with a GET and stores the decoded bitmap in the cache.
 * onPostExecute sets the result on the view only if the view's tag still equals the constructor
 * URL, and shows a bundled default picture when nothing was loaded.
 */
package com.jalnorex.greenwayguide.asynctask;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.struct.BitmapCache;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 异步加载图片显示类
 *
 */
public class ImageAsyncTask extends AsyncTask<String, Integer, Bitmap> {
    private ImageView m_ImageView;
    private String m_sUrl;
    public ImageAsyncTask(ImageView imageView, String sUrl){
        m_ImageView = imageView;
        m_sUrl = sUrl;
    }
    @Override
    protected Bitmap doInBackground(String... params) {
        // Cache reads and writes are keyed by the constructor URL, while the request itself is
        // built from params[0].
        Bitmap bmp = BitmapCache.getCacheBitmap(m_sUrl);
        if(bmp == null){

            HttpURLConnection con = null;
            InputStream is = null;
            try {
                URL url = new URL(params[0]);

                con = (HttpURLConnection)url.openConnection();
                // Connect and read each time out after 20 seconds (20 * 1000 ms). A timeout
                // surfaces as an IOException, is logged, and leads to a null result.
                con.setConnectTimeout(20 * 1000);
                con.setReadTimeout(20 * 1000);
                con.setRequestMethod("GET");
                if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    is = con.getInputStream();
                    bmp = BitmapFactory.decodeStream(is);
                    BitmapCache.writeCacheBitmap(m_sUrl, bmp);
                    // Returning here still runs the finally block, which closes the stream and
                    // disconnects.
                    return bmp;
                }
                con.disconnect();
                closeStream(null);
            } catch (MalformedURLException e) {
                Log.d("exception",e.toString());
            } catch (IOException e) {
                Log.d("exception",e.toString());
            } finally {
                closeStream(is);
                if (con != null) {
                    con.disconnect();
                }
            }
            // A non-200 response or a caught exception ends with a null bitmap, which
            // onPostExecute replaces with the default image.
            bmp = null;
        }
        return bmp;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        // Views are tagged with the URL they currently want. If the tag has changed since this
        // task started, the result is dropped so a late download cannot overwrite another image.
        // The tag must be non-null here.
        if(m_ImageView.getTag().equals(m_sUrl)) {//对应此ImageView的url
            if(result == null){
                result = BitmapFactory.decodeResource(m_ImageView.getContext().getResources(),
                        R.raw.pic_default);
            }
            m_ImageView.setImageBitmap(result);
        }
        super.onPostExecute(result);
    }

    private void closeStream(Closeable closeable){
        if(closeable != null){
            try {
                closeable.close();
            } catch (IOException e) {
                Log.d("exception",e.toString());
            }
        }
    }
}
