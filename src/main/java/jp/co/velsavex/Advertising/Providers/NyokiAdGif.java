/*
 * Builds an overlay for a house ad shown in a WebView. The overlay is filled only when the device
 * is online, HouseAdHelperJsonChecker's flag is set, and the package the checker names is not
 * installed. It is attached to the window's root view in every case. showGenuineAd reveals it only
 * when houseAdShow was set, so an empty overlay is never shown. Taps on links that leave the ad
 * server's host open in an external app.
 */
package jp.co.velsavex.Advertising.Providers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.List;

import jp.co.velsavex.EndlessDribble.R;

public class NyokiAdGif {
	private static final String TAG = "HouseAdGif";
	/**
	 * Shared by doOnCreate, the close button and showGenuineAd, so doOnCreate must run first.
	 */
	private static FrameLayout houseAd;
	/**
	 * Set to true only after every check in doOnCreate passes; no shown code resets it.
	 */
	private static boolean houseAdShow =  false;
	/**
	 * Host of the loaded ad URL, compared against each link the WebView is asked to load.
	 */
	private static String houseAdServer;
	
	
	
	
	@SuppressLint("SetJavaScriptEnabled")
	public static void doOnCreate(final Activity activity){
		houseAd = new FrameLayout(activity);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		houseAd.setLayoutParams(params);	
		houseAd.setVisibility(View.GONE);

		// When offline, the checker is never consulted and the overlay stays empty and hidden.
		if(isOnline(activity)){

			HouseAdHelperJsonChecker checker = new HouseAdHelperJsonChecker(activity);

			Log.v(TAG, "doOnCreate() :: flg:"+checker.checkFlg()+" scheme:"+checker.getScheme()+" title:"+checker.getTitle()+" url:"+checker.getUrl());

			if(checker.checkFlg()){
				if(!checkInstalled(activity, checker.getScheme())){

					// This is always true here, since the line runs only inside the checkFlg()
					// branch.
					houseAdShow = checker.checkFlg();
					TelephonyManager tm = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
					String careerName = tm.getNetworkOperatorName();
					
					// An empty operator name becomes "other". The name is URI-encoded, so spaces
					// and non-ASCII characters survive in the query.
					if(careerName.equals("")){
						careerName = "other";
					}
					
					String path = checker.getUrl()+"?career="+Uri.encode(careerName); 

					WebView webView = new WebView(activity);		

					webView.setWebViewClient(new WebViewClient(){
						@Override
						public boolean shouldOverrideUrlLoading(WebView view, String url) {
							boolean ret;
							// Links on the ad server's own host load inside the WebView; any other
							// host, or none, opens an external viewer. houseAdServer is set just
							// after loadUrl, before any navigation can be handled.
							if(houseAdServer.equals(Uri.parse(url).getHost()))
							{
								Log.v(TAG, "Ad reloaded on url: " + url);
								ret = false;
							} else {
								// Links on other hosts open through ACTION_VIEW. If no app handles
								// them, the failure is only logged, and the WebView still does not
								// load them.
								Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
								try {
									activity.startActivity(intent);
								} catch (ActivityNotFoundException e) {
									Log.w(TAG, "No app opens url: " + url);
								}
								Log.v(TAG, "Opening a new url: " + url);
								ret = true;
							}
							return ret;
						}
					});

					DisplayMetrics metrics = new DisplayMetrics();
					((WindowManager)activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);

					// Converts 100 density-independent pixels to raw pixels, so at a density of
					// 2.0 the WebView is 200 pixels tall.
					int height = (int) (100 * (metrics.density));


					ViewGroup.LayoutParams paramsWeb = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, height);
					webView.setLayoutParams(paramsWeb);
					webView.loadUrl(path);
					houseAdServer = Uri.parse(path).getHost();
					webView.setBackgroundColor(Color.TRANSPARENT);
					webView.getSettings().setJavaScriptEnabled(true);
					webView.getSettings().setAppCacheEnabled(false);
					houseAd.addView(webView);
				
					// 閉じるボタンを追加
					Button btn = new Button(activity);
					// The button is 80 by 80 raw pixels and is added after the WebView, so it
					// draws on top of it.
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


					houseAd.addView(btn);	
				}
			}
		}
			
		// This runs on every path, so the overlay is attached even when it holds nothing. The cast
		// assumes the decor root is a FrameLayout.
		FrameLayout topView = (FrameLayout)activity.getWindow().getDecorView().getRootView();
		topView.addView(houseAd);
		
		
	}


	/**
	 * 自社広告の表示・非表示を切り替える
	 * @param activity
	 */
	public static void showGenuineAd(final Activity activity, Boolean adFlag){
		Log.v(TAG, "showGenuineAd(adFlag) :: adFlag ='"+adFlag+"'");
		if(!adFlag){
			activity.runOnUiThread(new Runnable() {
				public void run() {
					houseAd.setVisibility(View.GONE);
				}
			});
		}else{
			activity.runOnUiThread(new Runnable() {
				public void run() {
					// Checked on the UI thread, so a request to show does nothing when doOnCreate
					// left the overlay empty.
					if(houseAdShow){
						houseAd.setVisibility(View.VISIBLE);
					}
				}
			});
		}
	}
	

	/**
	 * Same rule as in NyokiAdBanner: true only for an active mobile or Wi-Fi network.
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
	 * Scans the installed applications for a package name equal to scheme. A null scheme throws
	 * NullPointerException as soon as any app is installed.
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
