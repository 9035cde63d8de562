/*
 * Starts the share chooser for a rewarded tweet under REQUEST_CODE, then logs whether the share
 * came back sent or cancelled.
 */
package jp.co.velsavex.GameUtils.Rewards;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import jp.co.velsavex.Social.ShareUtils;

/**
 * The tweet that the game rewards: started for result, and its result logged.
 */
public class TwitterRewardHelper {
	private static final String TAG = "TwitterRewardHelper";

	public static final int REQUEST_CODE = 9002;

	public static void launchTwitter(Activity activity, String message) {
		launchTwitter(activity, message, null);
	}

	public static void launchTwitter(Activity activity, String message, String filePath) {
		activity.startActivityForResult(ShareUtils.createShareIntent(message, filePath), REQUEST_CODE);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results with other request codes are ignored, so one activity can pass every result here
		// and to the other helpers. Any code but RESULT_OK counts as cancelled.
		if (requestCode == REQUEST_CODE) {
			Log.d(TAG, resultCode == Activity.RESULT_OK ? "tweet sent" : "tweet cancelled");
		}
	}
}
