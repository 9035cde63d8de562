package jp.co.velsavex.Advertising;

import android.app.Activity;
import android.util.Log;

import jp.co.velsavex.Advertising.Providers.AdGenerationHelper;
import jp.co.velsavex.Advertising.Providers.IMobileHelper;
import jp.co.velsavex.Advertising.Providers.LiveAidHelper;
import jp.co.velsavex.Advertising.Providers.NendHelper;

/**
 * The interstitials that the game asks for between plays.
 */
public class SplashAdManager {
	private static final String TAG = "SplashAdManager";

	/**
	 * Shows the interstitial on every splashFrequency-th call; without the key, on each call.
	 */
	public static void showOptionalAd(Activity activity, int adCnt) {
		CheckSplSpfJson.doOnCreate(activity);
		String frequency = CheckSplSpfJson.getValueSpl("splashFrequency");
		// A missing key means every call shows. A stored "3" shows on adCnt 3, 6 and 9.
		int splashFrequency = frequency.equals(CheckSplSpfJson.NO_VALUE) ? 1 : Integer.parseInt(frequency);
		Log.v(TAG, "showOptionalAd adCnt:" + adCnt + " splashFrequency:" + splashFrequency);

		// adCnt 0 also matches, as 0 % n is 0.
		if (adCnt % splashFrequency == 0) {
			showOptionalAdRank(activity);
		}
	}

	/**
	 * Shows the interstitial of the config's splashType: "N" nend, "G" Ad Generation, "A" AID, any
	 * other value i-mobile.
	 */
	public static void showOptionalAdRank(Activity activity) {
		CheckSplSpfJson.doOnCreate(activity);
		String type = CheckSplSpfJson.getValueSpl("splashType");
		Log.v(TAG, "showOptionalAdRank type:" + type);

		// Letters match in either case. NO_VALUE falls through to i-mobile.
		if (type.equalsIgnoreCase("N")) {
			NendHelper.showAd(activity);
		} else if (type.equalsIgnoreCase("G")) {
			AdGenerationHelper.showFinishAd(activity);
		} else if (type.equalsIgnoreCase("A")) {
			LiveAidHelper.showOnDemandAd(activity);
		} else {
			IMobileHelper.showSplashOnDemand(activity);
		}
	}

	/**
	 * These two go straight to i-mobile, whatever splashType holds.
	 */
	public static void showIMobileOptionalAd(Activity activity) {
		IMobileHelper.showSplashOnDemand(activity);
	}

	public static void showIMobileExitAd(Activity activity) {
		IMobileHelper.showSplashExit(activity);
	}
}
