/*
 * Shows a titled list of images fetched for one item. Each onResume reads the "gl" and "name"
 * extras, sets the header title and back button, and starts a worker thread that sends a GET
 * request for the item's image data. On a 200 response the whole body is read into a string and
 * handed to messageHandler as message 0. The handler parses the JSON "data" array and collects
 * each entry's "img" URL. It then fills the list through ImageAdapter and opens
 * BrowserImageActivity at the tapped position.
 */
package com.mitaro.greenroad.activity;

import com.mitaro.greenroad.api.UrlConstants;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonDetailActivity extends BaseActivity {

  @BindView(R.id.back)
  RelativeLayout vBack;
  @BindView(R.id.header_title)
  TextView vHeaderTitle;
  @BindView(R.id.tv_skip)
  TextView vTvSkip;
  @BindView(R.id.lv_detail)
  ListView vLvDetail;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_common_detail;
  }

  @Override
  protected void initViews() {
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initListeners() {
  }

  @Override
  protected String getPageName() {
    return null;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The result is discarded; only the "gl" and "name" extras are used.
    getIntent().getStringExtra("id");
    final String gisId = getIntent().getStringExtra("gl");
    String name = getIntent().getStringExtra("name");
    // Without a name extra the header keeps the text it already has.
    if (!TextUtils.isEmpty(name)) {
      vHeaderTitle.setText(name);
    }

    vBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    // Network I/O runs off the main thread; the result goes back through messageHandler because
    // views may only be touched on the main thread.
    new Thread(new Runnable() {
      @Override
      public void run() {
        String urlString = UrlConstants.server("http://www.parkway.example/AppGisImg/getAppGisImgXQ.jspx?gisId=") + gisId;
        HttpURLConnection connection = null;
        try {
          URL url = new URL(urlString);
          connection = (HttpURLConnection) url.openConnection();
          connection.setRequestMethod("GET");
          // Only a read timeout is set; a timeout raises an IOException that is caught below, and
          // the list stays empty.
          connection.setReadTimeout(5000);
          int responseCode = connection.getResponseCode();
          // Any other status sends no message, so the list is not filled.
          if (responseCode == 200) {
            InputStream is = connection.getInputStream();
            // 512 KB read buffer (1 << 19 = 524288 bytes); the loop copies each chunk into bos
            // until read returns -1 at end of stream.
            byte[] bt = new byte[1 << 19];
            int len;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while ((len = is.read(bt)) > -1) {
              bos.write(bt, 0, len);
            }
            is.close();
            // Decodes the collected bytes with the platform default charset.
            String newS = bos.toString();
            //通知主线程
            messageHandler.obtainMessage(0, newS).sendToTarget();
            Log.e("TAG", newS);
          }
        } catch (IOException e) {
          e.printStackTrace();
        } finally {
          if (connection != null) {
            connection.disconnect();
          }
        }
      }
    }).start();
  }

  /**
   * Created while the activity is constructed on the main thread, so handleMessage runs there and
   * can update views.
   */
  Handler messageHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 0: {
          ArrayList<String> imageUrls = new ArrayList<String>();
          try {
            // Expects an object whose "data" array holds objects with an "img" string. For example
            // {"data":[{"img":"a.jpg"},{"img":"b.jpg"}]} gives two rows. Any parse error is caught
            // below and leaves the list unchanged.
            JSONArray jsonArray = new JSONObject(msg.obj.toString()).getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
              imageUrls.add(((JSONObject) jsonArray.get(i)).getString("img"));
            }
            // Captured as a final copy so the anonymous item listener can use it.
            final ArrayList<String> finalImageUrls = imageUrls;
            vLvDetail.setAdapter(new ImageAdapter(imageUrls));
            vLvDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
              @Override
              public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the whole URL list and the tapped position so the browser starts on that
                // image.
                startActivity(BrowserImageActivity.createIntentAtPosition(getApplicationContext(), finalImageUrls, position));
              }
            });
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        break;
        default:
          break;
      }
    }
  };

  /**
   * Adapts a list of image URLs to rows of item_common_detail, each showing one image loaded with
   * Glide.
   */
  class ImageAdapter extends BaseAdapter {
    List<String> imageUrls;
    private ImageView imageView;

    ImageAdapter(List<String> imageUrls) {
      this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
      return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
      return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
      // Every row reports id 0; the item listener works by position, not id.
      return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      View view = convertView;
      // Reuses a recycled row when the list supplies one and inflates a new row only when none
      // exists.
      if (view == null) {
        view = View.inflate(CommonDetailActivity.this, R.layout.item_common_detail, null);
      }
      imageView = (ImageView) view.findViewById(R.id.iv);
      // Glide loads asynchronously with a 250 ms cross-fade; on a reused row it replaces the
      // earlier request for that ImageView.
      Glide.with(CommonDetailActivity.this).load(imageUrls.get(position)).crossFade(250).into(imageView);
      return view;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
    // This persistable-state variant of onCreate only forwards to super.
    super.onCreate(savedInstanceState, persistentState);
  }
}
