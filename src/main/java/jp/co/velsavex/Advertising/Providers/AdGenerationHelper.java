/*
 * Wraps the AdGeneration SDK for one activity. doOnCreate builds one shared banner and one
 * interstitial from string resources, and the other static methods reuse them, so it must run
 * before doOnStop, showFinishAd, showAd or getView. Icon and rectangle views are built new on each
 * call. Icon views take their location IDs in turn from a resource array, through a counter that
 * lasts as long as the class. The shorter getAdIconView overloads fill missing arguments from
 * static defaults, and all of them end in the six-argument form.
 */
package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.ADGListener;
import com.socdm.d.adgeneration.interstitial.ADGInterstitial;

import jp.co.velsavex.EndlessDribble.R;

public class AdGenerationHelper {
	private static final String TAG = "AdGenerationHelper";

	/**
	 * Defaults that the shorter getAdIconView overloads pass on in place of the arguments a caller
	 * leaves out.
	 */
	private static int titleColor = Color.WHITE;
	private static boolean titleVisible = false;
	private static int icons = 1;

	private static int orientation = 0;

	/**
	 * Next position in the AdGene_IconID array. It only grows, so each icon view takes a different
	 * ID until the array runs out.
	 */
	private static int locationIdIndex = 0;
	/**
	 * Created once in doOnCreate and returned as the same instance by getView; it is null until
	 * doOnCreate runs.
	 */
	private static ADG adgBanner = null;
	static ADGInterstitial adgInterstitial = null;

	/**
	 * Main activity onCreate()を呼ぶ事で AdGenerationHelper が初期化されます。
	 */
	public static void doOnCreate(Activity activity) {
		//Banner
		adgBanner = new ADG(activity);
		adgBanner.setLocationId(activity.getResources().getString(R.string.AdGene_BannerID));
		adgBanner.setAdFrameSize(ADG.AdFrameSize.SP);

		//Interstitial
		adgInterstitial = new ADGInterstitial(activity);
		adgInterstitial.setLocationId(activity.getResources().getString(R.string.AdGene_InterstitialID));

	}

	/**
	 * Requires doOnCreate to have run, since adgInterstitial starts null.
	 */
	public static void doOnStop() {
		adgInterstitial.dismiss();
	}

	/**
	 * showFinishAd()
	 */
	public static void showFinishAd(final Activity activity) {
		Log.v(TAG, "showFinishAd");
		// The SDK calls are posted to the UI thread, whatever thread calls this. If an
		// interstitial is already loaded it is shown at once; otherwise a load starts and the
		// listener shows the ad when it is received.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if(adgInterstitial.isLoaded()){
					adgInterstitial.show();
				}else{
					adgInterstitial.load();
					adgInterstitial.setListener(new ADGListener() {
						@Override
						public void onReceiveAd(){
							adgInterstitial.show();
						}
					});
				}
			}
		});
	}

	public static void showAd(final Activity activity) {
		Log.v(TAG, "showAd");
		
		activity.runOnUiThread(new Runnable() {
			// Only attaches a logging listener to the banner from doOnCreate. Placing the banner
			// is up to the caller, which gets it from getView.
			public void run() {
				adgBanner.setAdListener(new ADGListener() {
					
					@Override
					public void onReceiveAd() {
						Log.d(TAG, "Banner onReceiveAd");
					}
					
					@Override
					public void onFailedToReceiveAd() {
						Log.d(TAG, "Banner onFailedToReceiveAd");
					}
				});
				
			}
		});
	}

	/**
	 * getView() :Returns Banner AdDisplayView
	 */
	public static ADG getView() {
		return adgBanner;
	}

	/**
	 * getAdIconView()
	 */
	public static View getAdIconView(Activity activity, float width) {
		Log.v(TAG, "getAdIconView()");

		return getAdIconView(activity, width, icons, titleVisible, titleColor,
				orientation);
	}

	/**
	 * getAdIconView()
	 */
	public static View getAdIconView(Activity activity, float width, int icons) {
		Log.v(TAG, "getAdIconView() icons:" + icons);

		return getAdIconView(activity, width, icons, titleVisible, titleColor,
				orientation);
	}

	/**
	 * getAdIconView()
	 */
	public static View getAdIconView(Activity activity, float width, int icons,
			boolean titleVisible) {
		Log.v(TAG, "getAdIconView() icons:" + icons + " titleVisible:"
				+ titleVisible);

		return getAdIconView(activity, width, icons, titleVisible, titleColor,
				orientation);
	}

	/**
	 * getAdIconView()
	 */
	public static View getAdIconView(Activity activity, float width, int icons,
			boolean titleVisible, int titleColor) {
		Log.v(TAG, "getAdIconView() icons:" + icons + " titleVisible:"
				+ titleVisible + " titleColor:" + titleColor);

		return getAdIconView(activity, width, icons, titleVisible, titleColor,
				orientation);
	}

	/**
	 * getAdIconView() :Returns AdIcon AdDisplayView
	 */
	public static View getAdIconView(Activity activity, float width, int icons,
			boolean titleVisible, int titleColor, int orientation) {
		Log.v(TAG, "getAdIconView() width:" + width + " icons:" + icons
				+ " titleVisible:" + titleVisible + " titleColor:" + titleColor
				+ " orientation:" + orientation);

		// Each call reads the array again, so its length bounds locationIdIndex. With two IDs, the
		// first call uses index 0 and the second uses index 1. The third logs an error and returns
		// the layout with no ad in it.
		String[] locationId = activity.getResources().getStringArray(
				R.array.AdGene_IconID);

		Log.i(TAG, "AdGeneration locationId:" + locationIdIndex);

		LinearLayout layout = new LinearLayout(activity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT , LayoutParams.FILL_PARENT);
		layout.setLayoutParams(params);

		if (locationIdIndex < locationId.length) {
			Log.i(TAG, "locationId:" + locationId[locationIdIndex]);
			
			
			ADG adView = new ADG(activity);
			adView.setLocationId(locationId[locationIdIndex]);
			// The width is cast to int, so 320.7 becomes 320; the height is fixed at 80.
			adView.setAdFrameSize(ADG.AdFrameSize.FREE.setSize((int)width, 80));
			layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			layout.addView(adView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT , LayoutParams.WRAP_CONTENT));
			
			locationIdIndex++;
		} else {
			Log.e(TAG, "Please check AdGenerationHelper");
		}

		return layout;
	}

	/**
	 * Returns a new wrap-content layout holding a new rectangle-size ad view for
	 * AdGene_RectangleID; nothing here keeps a reference to it.
	 */
	public static LinearLayout getAdRectangleView(Activity activity) {

		Log.v(TAG, "Showing AdGeneration Rectabgle ...");

		/** レイアウト配置の雛形 **/
		LinearLayout layout = new LinearLayout(activity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT , LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(params);
		
		
		/** 広告の発行 **/
		ADG adView = new ADG(activity);
		adView.setLocationId(activity.getResources().getString(R.string.AdGene_RectangleID)); // LocationIdを指定
		adView.setAdFrameSize(ADG.AdFrameSize.RECT); 
		layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		layout.addView(adView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT , LayoutParams.WRAP_CONTENT));

		return layout;

	}

	/**
	 * Builds the same layout as getAdRectangleView, with the same rectangle location ID and a new
	 * ad view on each call.
	 */
	public static LinearLayout getAdRectangleEndView(Activity activity) {

		Log.v(TAG, "Showing AdGeneration Rectabgle ...");

		/** レイアウト配置の雛形 **/
		LinearLayout layout = new LinearLayout(activity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT , LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(params);
		
		
		/** 広告の発行 **/
		ADG adView = new ADG(activity);
		adView.setLocationId(activity.getResources().getString(R.string.AdGene_RectangleID)); // LocationIdを指定
		adView.setAdFrameSize(ADG.AdFrameSize.RECT); 
		layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		layout.addView(adView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT , LayoutParams.WRAP_CONTENT));
		

		return layout;

	}
}
