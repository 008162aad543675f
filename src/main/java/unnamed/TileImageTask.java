/*
 * Downloads one image with progress reporting, then saves it under a given directory and file
 * name. onPreExecute shows the host's progress dialog and resets it to 0. The background step
 * reads the response in chunks and publishes percentages, and onPostExecute saves the bitmap.
 * After a save, success or a caught failure, it shows a toast and closes the dialog.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnorex.zmap.util.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class TileImageTask extends AsyncTask {
  private ScreenshotHelper taskHost;
  private String cacheDir;
  private String fileName;

  public TileImageTask(ScreenshotHelper progressDialog) {
    taskHost = progressDialog;
  }

  @Override protected final Object doInBackground(Object[] url) {
    return downloadBitmap(url);
  }

  @Override protected final void onPostExecute(Object o) {
    Bitmap bitmap = (Bitmap) o;
    if (bitmap != null) {
      // The success toast shows the directory followed by the file name, and cacheDir and fileName
      // were set during the background step.
      String message = "" + cacheDir + "" + fileName;
      try {
        BitmapUtils.saveBitmapWithQuality(cacheDir, fileName, bitmap, "", 100);
      } catch (FileNotFoundException e) {
        e.printStackTrace();
        Toast.makeText(taskHost.context, "", Toast.LENGTH_LONG).show();
        taskHost.progressDialog.cancel();
        return;
      } catch (IOException e) {
        e.printStackTrace();
        Toast.makeText(taskHost.context, "", Toast.LENGTH_LONG).show();
        taskHost.progressDialog.cancel();
        return;
      } catch (Throwable e) {
        Toast.makeText(taskHost.context, message, Toast.LENGTH_LONG).show();
        throw e;
      }
      Toast.makeText(taskHost.context, message, Toast.LENGTH_LONG).show();
    }
    taskHost.progressDialog.cancel();
  }

  @Override protected final void onProgressUpdate(Object[] values) {
    Integer[] progress = (Integer[]) values;
    super.onProgressUpdate(progress);
    taskHost.progressDialog.setProgress(progress[0]);
  }

  @Override protected final void onPreExecute() {
    super.onPreExecute();
    taskHost.progressDialog.show();
    taskHost.progressDialog.setProgress(0);
  }

  private Bitmap downloadBitmap(Object... objects) {
    // execute needs at least three arguments, in the order URL, directory and file name, each
    // taken through toString.
    String urlString = objects[0].toString();
    cacheDir = objects[1].toString();
    fileName = objects[2].toString();
    Bitmap bitmap = null;
    try {
      URL iconUrl = new URL(urlString);
      HttpURLConnection connection = (HttpURLConnection) iconUrl.openConnection();
      connection.setDoInput(true);
      connection.setDoOutput(false);
      connection.setConnectTimeout(10000);
      // Asking for identity encoding keeps the server from compressing the body, so the bytes read
      // are the image itself.
      connection.setRequestProperty("Accept-Encoding", "identity");
      InputStream stream = connection.getInputStream();
      ByteArrayOutputStream outStream = new ByteArrayOutputStream();
      connection.getContentLength();
      byte[] tmpBuffer=new byte[1024];
      int temp=0;
      int i=0;
      while ((temp=stream.read(tmpBuffer))!=-1) {
        outStream.write(tmpBuffer, 0, temp);
        i++;
        // Progress assumes about 500 chunks of up to 1024 bytes: chunk 250 reports 50%, updates
        // stop after chunk 499, and 100% is sent only when the stream ends.
        if(i< 500){
          publishProgress(new Integer[]{i * 100 / 500});
        }
      }
      publishProgress(new Integer[]{100});
      // A body that is not a decodable image yields null, so onPostExecute skips saving and only
      // closes the dialog.
      bitmap = BitmapFactory.decodeByteArray(
          outStream.toByteArray(), 0, outStream.toByteArray().length);
      stream.close();
      outStream.close();
    } catch (MalformedURLException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return bitmap;
  }
}
