package jp.co.velsavex.Advertising;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import jp.co.velsavex.EndlessDribble.R;

/**
 * The remote ad config, kept in the activity's preferences; each key holds a provider letter or
 * a number as a string.
 */
public class CheckSplSpfJson {
	private static final String TAG = "CheckSplSpfJson";

	public static final String NO_VALUE = "NO_VALUE";

	/**
	 * The preferences of the last activity passed to doOnCreate. It is null until then, and
	 * getValueSpl needs it set.
	 */
	private static SharedPreferences preferences = null;

	/**
	 * Takes the activity's preferences; on the first call in the process the config is downloaded
	 * in the background and stored for the later reads.
	 */
	public static void doOnCreate(Activity activity) {
		final SharedPreferences prefs = activity.getPreferences(Activity.MODE_PRIVATE);
		// Same preferences object as before: the config is already stored or loading, so there is
		// no second download.
		if (prefs == preferences) {
			return;
		}
		preferences = prefs;

		final String url = activity.getResources().getString(R.string.SplSpf_url);
		// The download runs off the UI thread. Until it commits, getValueSpl returns what an
		// earlier launch stored, or NO_VALUE.
		new Thread(new Runnable() {
			public void run() {
				try {
					JSONObject json = readJson(url);
					Editor ed = prefs.edit();
					Iterator<String> keys = json.keys();
					while (keys.hasNext()) {
						String key = keys.next();
						// Every value is stored as a string, so numbers such as splashFrequency
						// are parsed by whoever reads them.
						ed.putString(key, json.getString(key));
					}
					// One commit for all keys, so readers see either the old config or the whole
					// new one.
					ed.commit();
				} catch (Exception e) {
					Log.e(TAG, "config not loaded: " + e);
				}
			}
		}).start();
	}

	/**
	 * Reads the JSON object at url; must not run on the UI thread.
	 */
	static JSONObject readJson(String url) throws IOException, JSONException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads to the end of the stream; the whole body is held in memory before parsing.
			for (int n; (n = in.read(buffer)) != -1; ) {
				body.write(buffer, 0, n);
			}
			return new JSONObject(body.toString("UTF-8"));
		} finally {
			// Runs on success and on failure alike.
			connection.disconnect();
		}
	}

	public static String getValueSpl(String key) {
		// Gives NO_VALUE for a key the config never held. Callers compare against it or fall to
		// their default branch.
		return preferences.getString(key, NO_VALUE);
	}

	public static String getNewsType() {
		return getValueSpl("newsType");
	}

	public static String getWallType() {
		return getValueSpl("wallType");
	}

	public static String getRectangleType() {
		return getValueSpl("rectangleType");
	}

	public static String getRectangleEndType() {
		return getValueSpl("rectangleEndType");
	}
}
