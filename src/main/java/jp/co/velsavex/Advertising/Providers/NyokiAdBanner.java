/*
 * Builds a hidden overlay holding an ADG banner and a close button, attaches it to the window's
 * root view, and lets callers toggle it. doOnCreate must run before showGenuineAd, because the
 * overlay lives in a static field that only doOnCreate assigns. The close button and showGenuineAd
 * both act on that same view.
 */
package jp.co.velsavex.Advertising.Providers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;

import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.ADGListener;

import java.util.List;

import jp.co.velsavex.EndlessDribble.R;

public class NyokiAdBanner {
	private static final String TAG = "NyokiAdBanner";
	/**
	 * The overlay shared by doOnCreate, the close button listener and showGenuineAd. It starts
	 * GONE, so nothing shows until showGenuineAd is called with true.
	 */
	private static FrameLayout houseAd;


	@SuppressLint("SetJavaScriptEnabled")
	public static void doOnCreate(final Activity activity){
		houseAd = new FrameLayout(activity);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		houseAd.setLayoutParams(params);	
		houseAd.setVisibility(View.GONE);

		ADG adgAdBanner = new ADG(activity);
		adgAdBanner.setLocationId(activity.getResources().getString(R.string.AdGene_NyokiAdBannerID));
		adgAdBanner.setAdFrameSize(ADG.AdFrameSize.LARGE);
		// The listener only logs, so a failed load leaves the overlay's visibility unchanged.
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
		
		houseAd.addView(adgAdBanner);
		
		// 閉じるボタンを追加
		Button btn = new Button(activity);
		// The button is 80 by 80 raw pixels, not density-independent units, so it appears smaller
		// on denser screens.
		ViewGroup.LayoutParams paramsBtn = new ViewGroup.LayoutParams(80, 80);
		btn.setLayoutParams(paramsBtn);
		Drawable closeDrawable = activity.getResources().getDrawable(R.drawable.close_button);
		btn.setBackgroundDrawable(closeDrawable);
		btn.setText("×");
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				houseAd.setVisibility(View.GONE);
			}
		});


		// The button is added after the banner, so the FrameLayout draws it above the banner, in
		// the top left corner by default.
		houseAd.addView(btn);	
		
		
		// This assumes the decor view's root is a FrameLayout; otherwise the cast throws
		// ClassCastException.
		FrameLayout topView = (FrameLayout)activity.getWindow().getDecorView().getRootView();
		topView.addView(houseAd);		
	}

	
	/**
	 * 自社広告の表示・非表示を切り替える
	 * @param activity
	 */
	public static void showGenuineAd(final Activity activity, final Boolean adFlag){
		Log.v(TAG, "showGenuineAd(adFlag) :: adFlag ='"+adFlag+"'");
		// Both branches post to the UI thread, so this can be called from any thread. A null
		// adFlag throws NullPointerException when it is unboxed.
		if(!adFlag){
			activity.runOnUiThread(new Runnable() {
				public void run() {
					houseAd.setVisibility(View.GONE);
				}
			});
		}else{
			activity.runOnUiThread(new Runnable() {
				public void run() {
					houseAd.setVisibility(View.VISIBLE);
				}
			});
		}
	}
	

	/**
	 * Returns true only when there is an active network and it is mobile or Wi-Fi. Any other type,
	 * or no active network, gives false.
	 */
	private static boolean isOnline(Activity activity) {
		boolean result = false;
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null) {
			int type = info.getType();
			if (type == ConnectivityManager.TYPE_MOBILE || type == ConnectivityManager.TYPE_WIFI) {
				Log.d("myTag", "NetworkInfo:" + info.getTypeName());
				result = true;
			}
		}
		return result;
	}

	/**
	 * Compares scheme with the package name of each installed application and stops at the first
	 * match.
	 */
	private static boolean checkInstalled(Activity activity, String scheme) {
		boolean result = false;
		PackageManager pm = activity.getPackageManager();
		List<ApplicationInfo> infos = pm.getInstalledApplications(0);

		for (ApplicationInfo ai : infos) {
			if (scheme.equals(ai.packageName)) {
				result = true;
				break;
			}
		}
		return result;
	}

	
}
