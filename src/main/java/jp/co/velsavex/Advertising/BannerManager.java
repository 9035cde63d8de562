package jp.co.velsavex.Advertising;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import jp.co.velsavex.Advertising.Providers.AdGenerationHelper;
import jp.co.velsavex.Advertising.Providers.AdStirHelper;

/**
 * The bottom banner, of the provider that the config's bannerType names.
 */
public class BannerManager {
	private static final String TAG = "BannerManager";

	/**
	 * A full screen layout with the banner at its bottom; "G" Ad Generation, any other value AdStir.
	 */
	public static RelativeLayout getView(Activity activity) {
		// The preferences must be held before the type is read. With no stored bannerType the
		// value is NO_VALUE, and AdStir is used.
		CheckSplSpfJson.doOnCreate(activity);
		String type = CheckSplSpfJson.getValueSpl("bannerType");
		Log.v(TAG, "getView type:" + type);

		View banner;
		if (type.equalsIgnoreCase("G")) {
			banner = AdGenerationHelper.getView();
			// Only the Ad Generation banner is asked to load here.
			AdGenerationHelper.showAd(activity);
		} else {
			banner = AdStirHelper.getView();
		}

		RelativeLayout layout = new RelativeLayout(activity);
		layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Bottom edge, centred horizontally, in a parent that fills the screen.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layout.addView(banner, params);
		return layout;
	}
}
