package jp.co.velsavex.Advertising;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import jp.co.velsavex.EndlessDribble.R;

/**
 * The recommended app of the launch news: read once in the constructor, off the UI thread and
 * waited for. A server that can't be reached, or another body, leaves the flag off.
 */
public class CheckRecomJson {
	private static final String TAG = "CheckRecomJson";

	/**
	 * flg is assigned last, so a missing key or a failed read leaves it false.
	 */
	private boolean flg = false;
	private String scheme = null;
	private String title = null;
	private String url = null;

	public CheckRecomJson(Context context) {
		this(context.getResources().getString(R.string.Recom_url));
	}

	protected CheckRecomJson(final String jsonUrl) {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					JSONObject json = CheckSplSpfJson.readJson(jsonUrl);
					scheme = json.getString("scheme");
					title = json.getString("title");
					url = json.getString("url");
					flg = json.getBoolean("flg");
				} catch (Exception e) {
					Log.e(TAG, "not loaded: " + jsonUrl + " " + e);
				}
			}
		});
		thread.start();
		try {
			// Blocks the caller until the read ends. The network work has its own thread because
			// readJson must not run on the UI thread.
			thread.join();
		} catch (InterruptedException e) {
			// Keeps the interrupt status for the caller. The reader thread is left running.
			Thread.currentThread().interrupt();
		}
	}

	public boolean checkFlg() {
		return flg;
	}

	/**
	 * The package name of the recommended app.
	 */
	public String getScheme() {
		return scheme;
	}

	/**
	 * The text shown, with the app's name between 「 and 」.
	 */
	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
