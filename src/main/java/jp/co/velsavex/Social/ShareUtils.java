package jp.co.velsavex.Social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;

/**
 * Opens pages and tweets; each intent is started from the UI thread.
 */
public class ShareUtils {
	private static final String TAG = "ShareUtils";

	public static void launchUrl(Activity activity, String path) {
		start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(path)));
	}

	public static void launchTwitter(Activity activity, int scene, long point, String seed) {
		Log.v(TAG, "launchTwitter scene:" + scene);
		// The scene is only logged. The tweet reads like "Score: 120 #EndlessDribble".
		launchTwitterWithMessage(activity, "Score: " + point + " " + seed);
	}

	/**
	 * Opens the tweet composer of Twitter's web intent with the message.
	 */
	public static void launchTwitterWithMessage(Activity activity, String message) {
		// Uri.encode escapes spaces and "#", so the whole message stays in the text parameter;
		// "hello world" becomes hello%20world.
		launchUrl(activity, "https://twitter.com/intent/tweet?text=" + Uri.encode(message));
	}

	public static void launchTwitterWithImage(Activity activity, String message, String filePath) {
		start(activity, createShareIntent(message, filePath));
	}

	/**
	 * A chooser that sends the message, with the image file when filePath isn't null.
	 */
	public static Intent createShareIntent(String message, String filePath) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT, message);
		if (filePath != null) {
			intent.setType("image/*");
			// The file is sent as a file URI of the path as given.
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
		} else {
			intent.setType("text/plain");
		}
		// A null title leaves the chooser's default heading.
		return Intent.createChooser(intent, null);
	}

	private static void start(final Activity activity, final Intent intent) {
		// Activities are started from the UI thread, because callers may be on the game thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.startActivity(intent);
			}
		});
	}
}
