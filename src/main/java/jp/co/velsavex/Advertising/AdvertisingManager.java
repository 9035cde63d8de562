/*
 * Routes each activity lifecycle callback and the Back key to the static ad helpers, so the
 * activity needs one call per callback. doOnCreate loads the remote config first, then sets up
 * each provider and the scene layer on the given layout. doOnStart and doOnStop open and close the
 * Flurry session with the key from resources. Resume, pause and destroy reach only the providers
 * named in each method, not every one.
 */
package jp.co.velsavex.Advertising;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.flurry.android.FlurryAgent;

import jp.co.velsavex.Advertising.Providers.AdGenerationHelper;
import jp.co.velsavex.Advertising.Providers.AdStirHelper;
import jp.co.velsavex.Advertising.Providers.IMobileHelper;
import jp.co.velsavex.Advertising.Providers.LiveAidHelper;
import jp.co.velsavex.Advertising.Providers.NendHelper;
import jp.co.velsavex.Advertising.Providers.NyokiAdHelper;
import jp.co.velsavex.EndlessDribble.R;

/**
 * Hands the activity's lifecycle and Back key to the ad providers.
 */
public class AdvertisingManager {
	private static final String TAG = "AdvertisingManager";

	public static void doOnCreate(Activity activity, FrameLayout mainLayout) {
		Log.v(TAG, "doOnCreate");
		// Comes first so the preferences field is set before any getValueSpl call. Its download
		// runs in the background, so the first reads see the values stored by an earlier launch.
		CheckSplSpfJson.doOnCreate(activity);
		AdGenerationHelper.doOnCreate(activity);
		AdStirHelper.doOnCreate(activity);
		NendHelper.doOnCreate(activity);
		IMobileHelper.doOnCreate(activity);
		LiveAidHelper.doOnCreate(activity);
		NyokiAdHelper.doOnCreate(activity);
		SceneManager.doOnCreate(activity, mainLayout);
	}

	public static void doOnStart(Activity activity) {
		FlurryAgent.onStartSession(activity, activity.getResources().getString(R.string.Flurry_APIKey));
	}

	public static void doOnResume(Activity activity) {
		LiveAidHelper.doOnResume();
		IMobileHelper.doOnResume();
	}

	public static void doOnPause(Activity activity) {
		LiveAidHelper.doOnPause();
		IMobileHelper.doOnPause();
		AdStirHelper.doOnPause(activity);
	}

	public static void doOnStop(Activity activity) {
		FlurryAgent.onEndSession(activity);
		AdGenerationHelper.doOnStop();
	}

	public static void doOnDestroy(Activity activity) {
		IMobileHelper.doOnDestroy();
		AdStirHelper.doOnDestroy(activity);
	}

	/**
	 * The exit ad of the config's exitType, "N" nend, any other value AID; either ends the app
	 * when the player confirms.
	 */
	public static void doOnBackPressed(Activity activity) {
		// Repeated so the read below has preferences to use. When the activity's preferences are
		// the ones already held, it returns without a second download.
		CheckSplSpfJson.doOnCreate(activity);
		// A missing key gives NO_VALUE, which takes the else branch.
		if (CheckSplSpfJson.getValueSpl("exitType").equalsIgnoreCase("N")) {
			NendHelper.showFinishAd(activity);
		} else {
			LiveAidHelper.showExitAd(activity);
		}
	}
}
