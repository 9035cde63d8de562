/*
 * Shows AMoAd's app promotion wall from whichever thread calls it.
 */
package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.util.Log;

import com.amoad.amoadsdk.AMoAdSdk;

/**
 * Shows AMoAd's app promotion wall.
 */
public class AMoAdHelper {
	private static final String TAG = "AMoAdHelper";

	public static void showAppliPromotion(final Activity activity) {
		Log.v(TAG, "showAppliPromotion");
		// Posted to the UI thread because the wall is UI work; the caller returns before the wall
		// shows.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				AMoAdSdk.showAppliPromotionWall(activity);
			}
		});
	}
}
