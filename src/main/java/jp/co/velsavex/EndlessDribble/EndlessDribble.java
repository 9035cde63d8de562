/*
 * Hosts the Cocos2d-x game as its activity and adds the Android side around it. onCreate picks a
 * fullscreen theme for the API level, lays a splash view over the engine's frame layout and starts
 * the ad and Play Services managers. When the device is online, from the second launch on, it
 * shows either an on-demand ad or a recommendation dialog. Later lifecycle callbacks are passed on
 * to the same managers. The static methods use the activity and layout kept in static fields by
 * onCreate, so onCreate must run before any of them; onSceneEnter removes the splash the first
 * time a scene is entered.
 */
package jp.co.velsavex.EndlessDribble;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.flurry.android.FlurryAgent;

import java.util.List;
import java.util.Locale;

import jp.co.velsavex.Advertising.AdvertisingManager;
import jp.co.velsavex.Advertising.CheckRecomJson;
import jp.co.velsavex.Advertising.CheckSplSpfJson;
import jp.co.velsavex.Advertising.Providers.AMoAdHelper;
import jp.co.velsavex.Advertising.Providers.FlurryHelper;
import jp.co.velsavex.Advertising.Providers.IMobileHelper;
import jp.co.velsavex.Advertising.Providers.LiveAidHelper;
import jp.co.velsavex.Advertising.SceneManager;
import jp.co.velsavex.Advertising.SplashAdManager;
import jp.co.velsavex.GameUtils.Rewards.HintHelper;
import jp.co.velsavex.GameUtils.Rewards.TwitterRewardHelper;
import jp.co.velsavex.Social.GooglePlayServices.GooglePlayServicesManager;
import jp.co.velsavex.Social.RateApp;
import jp.co.velsavex.Social.ShareUtils;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class EndlessDribble extends Cocos2dxActivity{
	
	/**
	 * The theme must be set before super.onCreate builds the engine's views, or it would not apply
	 * to them. Newer API levels get the Material theme, mid levels Holo, and older ones the plain
	 * Light theme.
	 */
	protected void onCreate(Bundle savedInstanceState){
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
			setTheme(android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
		}else if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2){
			setTheme(android.R.style.Theme_Holo_Light_NoActionBar_Fullscreen);
		}else{
			setTheme(android.R.style.Theme_Light_NoTitleBar_Fullscreen);
		}
		
		super.onCreate(savedInstanceState);
		
		// mFrameLayout only exists once super.onCreate has run; the reference is kept so
		// onSceneEnter can later take the splash back off it.
		layoutReference = mFrameLayout;
		// The splash is inflated without a parent and then added last, so it is drawn on top of
		// the game view until it is removed.
		splashart = getLayoutInflater().inflate(R.layout.splash , null);
		layoutReference.addView(splashart);
		
		// Kept in a static field so the static bridge methods below can reach the activity.
		activity = this;
		
		AdvertisingManager.doOnCreate(activity , mFrameLayout);
		GooglePlayServicesManager.doOnCreate(activity);
		
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		if (isOnline()==true){
			Log.d("myTag", "online");
			
			SharedPreferences prefs = activity.getSharedPreferences("NewsPopUp" , Activity.MODE_PRIVATE);
	    	
			// No news popup on the first launch; only the launch is counted.
	    	int count = prefs.getInt("LaunchCount", 0);
	    	// The counter is only raised while below 1, so it stops at 1. On the first launch 0 is
	    	// read, 1 is stored and nothing is shown; every later launch reads 1 and takes the
	    	// popup branch.
	    	if(count < 1){
	    		Editor ed = prefs.edit();
	    		if(ed != null){
	    			ed.putInt("LaunchCount", count + 1);
	    			ed.commit();
	    		}
	    	}
	    	else{
				String type = CheckSplSpfJson.getNewsType();
				if(type.equals("2")){
					LiveAidHelper.showOnDemandAd(activity);
				}
				else if(type.equals("3")){
					// floor(random*10) gives 0 to 9, and %2 turns that into 0 or 1 with equal
					// odds. 0 shows the on-demand ad and 1 tries the recommendation dialog.
					int random = (int)Math.floor(Math.random() * 10) % 2;
					if(random == 0){
						LiveAidHelper.showOnDemandAd(activity);
					}
					else{
						// The recommendation is shown only when its flag is set and no installed
						// package matches its scheme. The Flurry event name carries the app name
						// taken from the title.
						CheckRecomJson cr = new CheckRecomJson(this);
			    	    Log.d(TAG,"flg:" + cr.checkFlg());
			    	    Log.d(TAG,"installed:" + checkInstalled(cr.getScheme()));
			    	    if (cr.checkFlg() == true)
			    	    {
			    	    	if(checkInstalled(cr.getScheme()) == false)
			    	    	{
			    	    		createRecomDialog(cr.getTitle(),cr.getUrl());
			    	    		FlurryAgent.logEvent("POPUP_SHOW:" + getAppName(cr.getTitle()));
			    	    	}
			    	    }
					}
				}
				else{
					// Any type other than "2" or "3" always tries the recommendation dialog, under
					// the same flag and install checks.
					CheckRecomJson cr = new CheckRecomJson(this);
		    	    Log.d(TAG,"flg:" + cr.checkFlg());
		    	    Log.d(TAG,"installed:" + checkInstalled(cr.getScheme()));
		    	    if (cr.checkFlg() == true)
		    	    {
		    	    	if(checkInstalled(cr.getScheme()) == false)
		    	    	{
		    	    		createRecomDialog(cr.getTitle(),cr.getUrl());
		    	    		FlurryAgent.logEvent("POPUP_SHOW:" + getAppName(cr.getTitle()));
		    	    	}
		    	    }
				}
	    	}
		}
		
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		
		AdvertisingManager.doOnStart(activity);
		GooglePlayServicesManager.doOnStart(activity);
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		
		AdvertisingManager.doOnResume(activity);
	}
	
	@Override
	protected void onPause(){
		// The ad manager is paused and stopped before the superclass, the reverse of the order
		// used when starting and resuming.
		AdvertisingManager.doOnPause(activity);
		
		super.onPause();
	}
	
	@Override
	protected void onStop(){
		AdvertisingManager.doOnStop(activity);
		GooglePlayServicesManager.doOnStop(activity);
		
		super.onStop();
	}
	
	@Override
	protected void onDestroy(){
		AdvertisingManager.doOnDestroy(activity);
		GooglePlayServicesManager.doOnDestroy(activity);
		
		super.onDestroy();
		
		// Ends the whole process after teardown, so every static field here starts out null again
		// on the next launch.
		Cocos2dxHelper.terminateProcess();
	}
	
	@Override
	public void onNewIntent(Intent intent){
		super.onNewIntent(intent);
		
		// Replaces the stored intent so that later getIntent calls return the newest one.
		setIntent(intent);
	}
	
	@Override
    public void onBackPressed() {
		// super is not called, so the default finish on back does not happen here; what back does
		// is left to the ad manager.
		AdvertisingManager.doOnBackPressed(activity);
    }
	
	@Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is handed to all three helpers in turn.
        GooglePlayServicesManager.doOnActivityResult(requestCode, resultCode, data);
        
        HintHelper.onActivityResult(requestCode, resultCode, data);
        
        TwitterRewardHelper.onActivityResult(requestCode, resultCode, data);
    }
	
	private static final String TAG = "EndlessDribble";
	/**
	 * Set once in onCreate. splashart and layoutReference are cleared once the splash has been
	 * removed, and that null is what marks the splash as gone.
	 */
	private static Activity activity = null;
	private static View splashart = null;
	private static FrameLayout layoutReference = null;
	
	/**
	 * Holds the last indicator shown, so hideIndicator can dismiss it from a later call.
	 */
	private static ProgressDialog pd = null;
	
	// Extracts the app name between the 「 and 」 brackets of the title.
	private String getAppName(String title)
	{
		// For a title like "新作「Foo」公開", the first split leaves "Foo」公開" at index 1, and the second
		// split returns "Foo". A title with no 「 is kept whole up to any 」.
		String[] params = title.split("「",0);
		params = params[params.length > 1 ? 1 : 0].split("」",0);
		return params[0];
	}
	/**
	 * Scans the list of installed applications for a package name equal to scheme. A null scheme
	 * or an empty list gives false.
	 */
	private boolean checkInstalled(String scheme)
	{
		boolean check = false;
		PackageManager pm = this.getPackageManager();
	    List<ApplicationInfo> infos = pm.getInstalledApplications(0);
	    for (ApplicationInfo ai : infos)
	    {
	        if (scheme != null && scheme.equals(ai.packageName))
	        {
	            check = true;
	            break;
	        }
	    }
	    return check;
	}
	
	public boolean isOnline() { return isOnline(this); }
	/**
	 * Only an active mobile or Wi-Fi network counts as online. No active network, or any other
	 * network type, returns false.
	 */
	public static boolean isOnline(Activity act){
          
          ConnectivityManager cManager = (ConnectivityManager)act.getSystemService(Context.CONNECTIVITY_SERVICE);
          NetworkInfo nInfo = cManager.getActiveNetworkInfo();
          if (nInfo != null){
        	  int type = nInfo.getType();
        	  if(type == ConnectivityManager.TYPE_MOBILE || type == ConnectivityManager.TYPE_WIFI){
        		  Log.d("myTag", "NetworkInfo:"+nInfo.getTypeName());
        		  return true;
        	  }
          }
          
          return false;
    }
	private void createRecomDialog(final String title,final String url)
	{
		AlertDialog.Builder adb = new AlertDialog.Builder(this);
        // Locale.JAPAN is ja_JP, so only that exact locale gets the Japanese text; plain "ja" or
        // any other locale gets English.
        if(Locale.getDefault().equals(Locale.JAPAN))
        {
	        adb.setTitle("お知らせ");
	        adb.setMessage(title);
	        adb.setPositiveButton("はい", new DialogInterface.OnClickListener() 
	        {
	        	public void onClick(DialogInterface dialog, int which) 
	        	{
	        		// YES logs the tap with the extracted app name, then opens the URL with
	        		// ACTION_VIEW. NO only closes the dialog.
	        		FlurryAgent.logEvent("POPUP_TAP_YES:" + getAppName(title));
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	        		startActivity(intent);
	        	}
	        });
	        adb.setNegativeButton("いいえ", new DialogInterface.OnClickListener() 
	        {
	        	public void onClick(DialogInterface dialog, int which) 
	        	{
	        	}
	        });
	    }
	    else
	    {
	    	adb.setTitle("Hot News!");
	        adb.setMessage(title);
	        adb.setPositiveButton("YES", new DialogInterface.OnClickListener() 
	        {
	        	public void onClick(DialogInterface dialog, int which) 
	        	{
	        		FlurryAgent.logEvent("POPUP_TAP_YES:" + getAppName(title));
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	        		startActivity(intent);
	        	}
	        });
	        adb.setNegativeButton("NO", new DialogInterface.OnClickListener() 
	        {
	        	public void onClick(DialogInterface dialog, int which) 
	        	{
	        	}
	        });
	    }
	    // Runs from onCreate on the UI thread, so the dialog can be shown directly.
	    AlertDialog ad = adb.create();
	    ad.show();    
	}
	
	public static native int continueToGame(boolean isNewRecord);
	
	public static void vibrate(){
	}
	
	/**
	 * Passes the game's window size on to the scene manager, together with the stored activity.
	 */
	public static void setWindowSize(float windowSizeWidth , float windowSizeHeight){
		SceneManager.setWindowSize(activity, windowSizeWidth, windowSizeHeight);
	}
	
	public static native float windowSizeX();
	public static native float windowSizeY();
	
	public static void onSceneEnter(final int scene){
		// The removal is posted to the UI thread only while the splash is still attached. The
		// scene change below happens on the calling thread every time.
		if(layoutReference != null){
			
			activity.runOnUiThread(new Runnable(){
				
				public void run(){
					
					// A second entry posted before the first one ran finds the splash gone.
					if(layoutReference == null) return;
					layoutReference.removeView(splashart);
					// Clearing both fields makes later scene entries skip posting a removal.
					splashart = null;
					layoutReference = null;
					
				}
				
			});
			
		}
		
		SceneManager.setScene(activity, scene);
	}
	
	public static void launchWebView(final String path){
		ShareUtils.launchUrl(activity, path);
	}
	
	public static void launchTwitter(final int scene , final long point, final String seed){
		ShareUtils.launchTwitter(activity, scene, point, seed);
	}
	
	public static void launchTwitterWithMessage(final String message){
		ShareUtils.launchTwitterWithMessage(activity, message);
	}
	
	public static void launchTwitterWithImage(final String message, final String filePath){
		ShareUtils.launchTwitterWithImage(activity, message, filePath);
	}
	
	public static void reportFlurryWithGameCount(final int count){
		FlurryHelper.reportFlurryWithGameCount(count);
	}
	
	public static void reportFlurryWithEvent(final String eventName){
		FlurryHelper.reportFlurryWithEvent(eventName);
	}
	
	public static void rankingShowLeaderBoard(final int scene){
		GooglePlayServicesManager.showWorldLeaderboard(activity);
	}
	
	public static void rankingReportScore(final long score , int scene){
		GooglePlayServicesManager.pushAcomplishements(activity, score , scene);
	}
	
	public static void showExitAd(){
	}
	
	public static void showOptionalAdRank(){
		SplashAdManager.showOptionalAdRank(activity);
	}
	
	public static void showOptionalAd(int adCnt){
		SplashAdManager.showOptionalAd(activity, adCnt);
	}
	
	public static void showIMobileOptionalAd(){
		SplashAdManager.showIMobileOptionalAd(activity);
	}
	
	public static void showIMobileExitAd(){
		SplashAdManager.showIMobileExitAd(activity);
	}
	
	public static void showReviewPopup(){
		RateApp.showRateDialog(activity);
	}
	
	public static void showReview(){
		RateApp.rate(activity);
	}
	
	public static void showWallAd(){
		Log.d(TAG ,"showWallAd");
	
		// Chooses the wall ad by the configured type: "P" calls showAppliPromotion and "I" calls
		// showIMobileWallAd. A null type or any other value shows nothing.
		String type = CheckSplSpfJson.getWallType();
		Log.d(TAG ,"type:"+type);
		
		if(type != null){
			if(type.equals("P")){
				showAppliPromotion();
			}
			else if(type.equals("I")){
				showIMobileWallAd();
			}
		}
		
	}
	
	public static void showAppliPromotion(){
		AMoAdHelper.showAppliPromotion(activity);
	}
	
	public static void showIMobileWallAd(){
		IMobileHelper.showWallAd(activity);
	}
	
	public static void showIndicator(){
		// Dialogs must be built on the UI thread. Each call creates a new spinner and stores it in
		// pd, replacing the earlier reference.
		activity.runOnUiThread(new Runnable(){ 
			@Override
            public void run(){
				pd = new ProgressDialog(activity);
				pd.setMessage("処理中...");
				pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				pd.show();
            }
		});
	}
	
	public static void hideIndicator(){
		activity.runOnUiThread(new Runnable(){ 
			@Override
            public void run(){
				// The null check covers a hide that comes before any show; otherwise the dialog pd
				// refers to is dismissed.
				if(pd != null){
					pd.dismiss();
				}
            }
		});
	}
	
	public static void showHintAlert(final String filePath , final int currentStage){
		// These bridges pass their arguments, together with the stored activity, to the reward
		// helpers, whose results come back through onActivityResult.
		HintHelper.showHintAlert(activity, filePath, currentStage);
	}
	public static void oauthLaunchTwitterWithMessage(final String message){
		
		TwitterRewardHelper.launchTwitter(activity, message);
	}
	
	public static void oauthLaunchTwitterWithImage(final String message, final String filePath){
		
		TwitterRewardHelper.launchTwitter(activity, message, filePath);
	}
}
