/*
 * Sends the verification GET on a background thread, then reads the JSON reply on the main thread.
 * A non-zero errcode, or a body that fails to parse, shows a long toast and kills the process five
 * seconds later. An empty body, from a non-200 reply or a failed request, leads to no action.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

final class VerifyTask extends AsyncTask {
	private SignatureVerifier verifier;

	private VerifyTask(SignatureVerifier verifier) {

		this.verifier = verifier;
	}

	VerifyTask(SignatureVerifier verifier, byte ignored) {
		this(verifier);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// Execution passes a String array, so the varargs array can be cast directly.
		return fetch((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		String str = (String) result;
		// An empty string means the request failed or did not return 200.
		if (str.length() > 0) {
			try {
				JSONObject json = new JSONObject(str);
				// A missing or non-integer errcode throws JSONException and takes the
				// parse-failure path.
				if (0 != json.getInt("errcode")) {
					Toast.makeText(verifier.context,
							"该应用地图未授权，请与我司联系授权，应用将在5秒后关闭",
							Toast.LENGTH_LONG).show();
					// onPostExecute runs on the main thread, so this handler is bound to the main
					// looper.
					new Handler().postDelayed(new ExitAfterErrorRunnable(this),
							5 * 1000);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(verifier.context, "获取地图授权失败，应用将在5秒后关闭",
						Toast.LENGTH_LONG).show();
				new Handler().postDelayed(
						new ExitAfterParseErrorRunnable(this), 5 * 1000);
			}
		}
	}

	private String fetch(final String... urls) {
		String str = "";
		try {
			HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(
					urls[0]).openConnection();
			httpURLConnection.setRequestMethod("GET");
			// Plain HTTP skips this. If the pinned context cannot be built, the platform's default
			// trust is used.
			if (httpURLConnection instanceof HttpsURLConnection) {
				SSLContext sslContext = verifier.createSslContext();
				if (null != sslContext) {
					SSLSocketFactory sslSocketFactory = sslContext
							.getSocketFactory();
					((HttpsURLConnection) httpURLConnection)
							.setSSLSocketFactory(sslSocketFactory);
				}
			}
			httpURLConnection.setConnectTimeout(8000);
			httpURLConnection.setReadTimeout(8000);
			if (200 == httpURLConnection.getResponseCode()) {
				InputStreamReader inputStreamReader = new InputStreamReader(
						httpURLConnection.getInputStream());
				BufferedReader bufferedReader = new BufferedReader(
						inputStreamReader);
				// The first pass appends the empty start value, and lines are joined without
				// separators.
				for (String line = "";; line = bufferedReader.readLine()) {
					if (null == line)
						break;
					str = str + line;
				}
				inputStreamReader.close();
				bufferedReader.close();
			}
			httpURLConnection.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}
}
