/*
 * Chooses which house ad to build. When the house-ad banner ID resource is non-empty it builds an
 * AdGeneration banner from HouseAdBanner; otherwise it builds a frame holding the WebView from
 * HouseAdVelsavex.
 */
package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.FrameLayout;

import jp.co.velsavex.EndlessDribble.R;

public class HouseAdHelper {
	private static final String TAG = "HouseAdHelper";
	
	/**
	 * Set again from the resource on every getView call and read only there.
	 */
	private static boolean adGeneFlg = false;
	
	
	public static FrameLayout getView(Activity activity){
		if(!activity.getResources().getString(R.string.AdGene_HouseAdBannerID).equals("")){
			adGeneFlg = true;
		}else{
			adGeneFlg = false;
		}
		
		return adGeneFlg ? getBannerView(activity) : getWebLayout(activity);
	}
	
	
	private static FrameLayout getBannerView(Activity activity){
		return HouseAdBanner.getView(activity);
	}
	
	
	public static FrameLayout getWebLayout(Activity activity) {
		
		FrameLayout webLayout = new FrameLayout(activity);
		WebView houseAd = HouseAdVelsavex.getWebView(activity);
		webLayout.addView(houseAd);

		return webLayout;
	}
}
