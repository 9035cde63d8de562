/*
 * Builds a transparent WebView that loads the house-ad icon page, with the network operator name
 * added as a career query parameter. Its client keeps links to the page's own host inside the
 * WebView and hands any other link to the system as an ACTION_VIEW intent. When loading ends, it
 * centres the page text.
 */
package jp.co.velsavex.Advertising.Providers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import jp.co.velsavex.EndlessDribble.R;

public class HouseAdVelsavex {
	private final static String TAG = "HouseAdVelsavex";
	
	/**
	 * Host of the most recently built page URL. It is static, so each getWebView call replaces the
	 * host that every earlier WebView's client compares against.
	 */
	private static String houseAdServer;
	
	
	@SuppressLint("SetJavaScriptEnabled")
	public static WebView getWebView(final Activity activity){
		
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Activity.TELEPHONY_SERVICE);
		String careerName = tm.getNetworkOperatorName();
		// An empty operator name is sent as other. A non-empty one is percent-encoded, so A B goes
		// out as A%20B.
		if(careerName.equals("")){
			careerName = "other";
		}
        String path = activity.getResources().getString(R.string.HouseAd_icons_url) + "?career=" + Uri.encode(careerName);
        
        
        houseAdServer = Uri.parse(path).getHost();
        
		WebView houseAd = new WebView(activity);
		houseAd.setWebViewClient(new WebViewClient(){
			/**********
			 * URLがクリックされた時
			 * **********/
			@Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean urlLoading;
				
				String targetServer = Uri.parse(url).getHost();
				// A link with no host, such as tel: or mailto:, opens outside like other hosts.
				if(houseAdServer.equals(targetServer)){
					//アイコンリロードの場合
					Log.v(TAG, "Ad reloaded on url: "+ url);
					// Returning false lets the WebView load same-host pages itself, such as an
					// icon reload.
					urlLoading = false;
				}else{
					//アイコンクリックの場合、アドレスを開く
		            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		            try {
		            	activity.startActivity(intent);
		            } catch (ActivityNotFoundException e) {
		            	Log.w(TAG, "No app opens url: " + url);
		            }
					Log.v(TAG, "Opening a new url: "+ url);
					// Returning true stops the WebView from loading the link, whether or not an
					// app took the intent.
					urlLoading = true;
				}
				return urlLoading;
			}
			
			/**********
			 * HTML読み込み終了した時の処理
			 * ・ここでセンタリング処理してる
			 * **********/
			@Override public void onPageFinished(WebView view, String url) {
				// Relies on the JavaScript setting made further down in getWebView.
				view.loadUrl("javascript:(function() { document.body.style.textAlign='center';})()");
			}
		}
		);
		
		ViewGroup.LayoutParams paramsWeb = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		houseAd.setLayoutParams(paramsWeb);

		houseAd.loadUrl(path);
		
		houseAd.setBackgroundColor(Color.TRANSPARENT);
		houseAd.getSettings().setJavaScriptEnabled(true);
		houseAd.getSettings().setAppCacheEnabled(false);

		return houseAd;
	}
	
}
