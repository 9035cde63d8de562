/*
 * Builds a house-ad banner: a full-width, wrap-height frame centred across the parent. It holds an
 * inner wrap-content frame, which holds a new SP-size AdGeneration view for the house-ad banner
 * ID. Each call makes new views and keeps no reference to them, and the listener only logs whether
 * an ad arrived.
 */
package jp.co.velsavex.Advertising.Providers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.ADGListener;

import jp.co.velsavex.EndlessDribble.R;

public class HouseAdBanner {
	private final static String TAG = "HouseAdBanner";
	
	
	@SuppressLint("SetJavaScriptEnabled")
	public static FrameLayout getView(Activity activity){
		
		FrameLayout houseAd = new FrameLayout(activity);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		houseAd.setLayoutParams(params);

		final ADG adgAdBanner = new ADG(activity);
		adgAdBanner.setLocationId(activity.getResources().getString(R.string.AdGene_HouseAdBannerID)); // ID
		adgAdBanner.setAdFrameSize(ADG.AdFrameSize.SP); // 広告サイズ

		adgAdBanner.setAdListener(new ADGListener() {
			
			@Override
			public void onReceiveAd() {
				Log.d(TAG, "onReceiveAd");
			}
			
			@Override
			public void onFailedToReceiveAd() {
				Log.d(TAG, "onFailedToReceiveAd");
			}
		});

		// FrameLayout を生成し広告のViewを叩き込む
		FrameLayout bannerAd = new FrameLayout(activity);//バナーをセット
		LayoutParams paramsBanner = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// setMargins takes pixels, so the banner shifts 10 pixels to the right whatever the screen
		// density.
		paramsBanner.setMargins(10, 0, 0, 0);
		paramsBanner.gravity = Gravity.CENTER_HORIZONTAL;
		bannerAd.setLayoutParams(paramsBanner);
		bannerAd.addView(adgAdBanner);
		houseAd.addView(bannerAd);
		
		return houseAd;
	}
}
