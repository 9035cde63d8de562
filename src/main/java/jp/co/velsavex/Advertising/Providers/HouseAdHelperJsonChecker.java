package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;

import jp.co.velsavex.Advertising.CheckRecomJson;
import jp.co.velsavex.EndlessDribble.R;

/**
 * The genuine (house) ad's app, read from its own JSON in the form of the recommendation.
 */
public class HouseAdHelperJsonChecker extends CheckRecomJson {

	public HouseAdHelperJsonChecker(Activity activity) {
		// The same read as the recommendation, from another URL. The constructor blocks until it
		// ends.
		super(activity.getResources().getString(R.string.HouseAd_json_url));
	}
}
