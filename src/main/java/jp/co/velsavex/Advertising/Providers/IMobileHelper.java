package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import jp.co.velsavex.EndlessDribble.R;
import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileIconParams;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdFinishListener;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;

/**
 * IMobileHelper.java
 * 
 * Helper for i-mobile ads: interstitial, wall, icon and rectangle spots.
 */
public class IMobileHelper {
	/**
	 * Static wrapper around the i-mobile SDK; every spot id comes from string resources.
	 */
	private static final String TAG = "IMobileHelper";
	
	/**
	 * Defaults for the shorter getAdIconView overloads; iconSize 57 is passed to the SDK
	 * unchanged.
	 */
	private static String titleColor = "#FFFFFF";
	private static boolean titleVisible = false;
	private static int icons = 1;
	private static int iconSize = 57;
	
	/**
	 * Index of the next unused entry in iMobile_IconSpotID; it only grows, so each icon spot is
	 * registered once per process.
	 */
	private static int spotIdIndex = 0;
	
	
	/**
	 * IMobileHelper.doOnCreate(Activity activity);
	 * When Main Activity is created, call this to initialize iMobile.
	 * @param activity : Activity
	 */
	public static void doOnCreate( Activity activity )
	{
		// Order matters: the interstitial spot is registered before its listener is set, and the
		// wall spot is registered and started last.
		Log.v(TAG, "doOnCreate()");
		
		// Call iMobile's Splash ( Interstitial )
		initSplashIMobile(activity);
		
		// Set Listener
		initListenerIMobile( activity );
		
		// Register the wall spot
		initWallIMobile(activity);
	}
	
	
	/**
	 * doOnPause()
	 * 
	 * When going to other screen (home, or switching app)
	 * this will stop all Imobile Advertising.
	 */
	public static void doOnPause ( )
	{
		//Stop ALL [END]
		ImobileSdkAd.stopAll();
	}
	
	
	/**
	 * doOnResume()
	 * 
	 * Resumes all iMobile Advertising after a Paused activity.
	 */
	public static void doOnResume ()
	{
		//Resume All
		//Resume iMobile View
		ImobileSdkAd.startAll();
	}
	
	
	/**
	 * doOnDestroy() :When you leave the app
	 */
	public static void doOnDestroy( )
	{
		Log.v(TAG, "doOnDestroy()");
		// The SDK method name is spelled this way in the library and must stay as is.
		ImobileSdkAd.activityDestory();
	}
	
	
	/**
	 * initListenerIMobile( )
	 * Sets the listener of the interstitial spot; its events are logged.
	 */
	private static void initListenerIMobile( final Activity activity )
	{
		// This replaces any listener already set for the interstitial spot.
		ImobileSdkAd.setImobileSdkAdListener(activity.getResources().getString(R.string.iMobile_InterstitialSpotID), new ImobileSdkAdListener()  {

			@Override public void onAdReadyCompleted() {
				// When Ready Statement has been Completed
				Log.d(TAG, "onAdReadyCompleted()");
			}

			@Override public void onAdShowCompleted() {
				// When AD view has been shown.
				Log.d(TAG, "onAdShowCompleted()");

				// After showing, the SDK is asked again and a false result is logged.
				if (!ImobileSdkAd.isShowAd(activity.getResources().getString(R.string.iMobile_InterstitialSpotID)))
				{
					Log.d(TAG, "onAdShowCompleted() :: isShowAD:false");
				}
			}

			// The misspelled name overrides the SDK callback and must match it to compile.
			@Override public void onAdCliclkCompleted() {
				// When it is Clicked
				Log.d(TAG, "onAdCliclkCompleted()");
			}

			@Override public void onAdCloseCompleted() {
				// When AD view is Closed.
				Log.d(TAG, "onAdCloseCompleted()");
			}

			@Override public void onFailed(FailNotificationReason reason) {
				// When gets ERROR, or failed to work..
				Log.e(TAG, "onFailed() reason:" + reason.toString());
			}
		});
		
	}
	
	/**
	 * initSplashIMobile( )
	 * Registers and starts the interstitial spot.
	 * @param activity : Activity
	 */
	private static void initSplashIMobile( Activity activity )
	{
		// Registration comes before start(); showSplashOnDemand and showSplashExit rely on this
		// spot having been started.
		ImobileSdkAd.registerSpotFullScreen(
			activity,
			activity.getResources().getString(R.string.iMobile_PublisherID),
			activity.getResources().getString(R.string.iMobile_MediaID),
			activity.getResources().getString(R.string.iMobile_InterstitialSpotID)
		);

		ImobileSdkAd.start(activity.getResources().getString(R.string.iMobile_InterstitialSpotID));
	}
	
	
	/**
	 * initWallIMobile()
	 * 
	 * Registers and starts the wall spot.
	 * 
	 * @param activity : Activity
	 */
	private static void initWallIMobile( Activity activity )
	{
		ImobileSdkAd.registerSpotFullScreen(
			activity,
			activity.getResources().getString(R.string.iMobile_PublisherID),
			activity.getResources().getString(R.string.iMobile_MediaID),
			activity.getResources().getString(R.string.iMobile_WallSpotID)
		);
		
			// The wall listener is set between register and start, so events from start reach it.
			ImobileSdkAd.setImobileSdkAdListener(activity.getResources().getString(R.string.iMobile_WallSpotID), new ImobileSdkAdListener()  {

				@Override 
				public void onAdReadyCompleted() {
					// Ready Statement of Methods Completed
					Log.d(TAG, "onAdReadyCompleted():Wall");
				}

				@Override 
				public void onAdShowCompleted() {
					// AD View is Completed and show
					Log.d(TAG, "onAdShowCompleted():Wall");
				}

				@Override 
				public void onAdCliclkCompleted() {
					// AD View is Clicked
					Log.d(TAG, "onAdCliclkCompleted():Wall");
				}

				@Override 
				public void onAdCloseCompleted() {
					// AD View is Closed
					Log.d(TAG, "onAdCloseCompleted():Wall");
				}
				
				@Override 
				public void onFailed(FailNotificationReason reason) {
					//Codes for error, failed aquiring view
					Log.e(TAG, "onFailed:Rectangle():"+ reason.toString());
				}
			});
		
			ImobileSdkAd.start(activity.getResources().getString(R.string.iMobile_WallSpotID));
		
	}
	
	
	/**
	 * showSplashOnDemand( )
	 * When Full Screen Ad can *appear on command
	 * @param activity : Activity
	 */
	public static void showSplashOnDemand( final Activity activity )
	{
		// The SDK show call runs on the UI thread, so callers may be on any thread.
		activity.runOnUiThread( new Runnable( )
		{
			@Override public void run( )
			{
					Log.v(TAG, "showSplashOnDemand()");
				ImobileSdkAd.showAd(activity, activity.getResources().getString(R.string.iMobile_InterstitialSpotID));
			}
		});
	}
	
	
	/**
	 * ----------------------------------------------------------------------------
	 * showSplashExit()
	 * Force Ad for End View
	 * @param activity : Activity
	 * ----------------------------------------------------------------------------
	 */
	public static void showSplashExit( final Activity activity )
	{
		activity.runOnUiThread( new Runnable( )
		{
			@Override
			public void run()
			{
				Log.v(TAG, "showSplashExit()");
				//make Splash Ad Open [FORCE]
				ImobileSdkAd.showAdForce(
					activity,
					activity.getResources().getString(R.string.iMobile_InterstitialSpotID),
					new ImobileSdkAdFinishListener(){

						@Override
						public void onImobileSdkAdFinish()
						{
							Log.v(TAG, "showSplashExit()::AdFinish");
						}
					});
			}
		});
	}
	
	
	/**
	 * Shows the wall spot registered in doOnCreate; it depends on doOnCreate having run.
	 */
	public static void showWallAd( final Activity activity )
	{
		activity.runOnUiThread( new Runnable( )
		{
			@Override
			public void run()
			{
				Log.v(TAG, "showWallAd()");
				ImobileSdkAd.showAd(activity, activity.getResources().getString(R.string.iMobile_WallSpotID));
			}
		});
	}
	
	/**
	 * These overloads fill missing arguments from the static defaults.
	 */
	public static RelativeLayout getAdIconView( final Activity activity ) {
		return getAdIconView(activity, icons, iconSize, titleVisible, titleColor);
	}
	
	public static RelativeLayout getAdIconView( final Activity activity, int icons ) {
		return getAdIconView(activity, icons, iconSize, titleVisible, titleColor);
	}
	
	public static RelativeLayout getAdIconView( final Activity activity, int icons, int iconSize ) {
		return getAdIconView(activity, icons, iconSize, titleVisible, titleColor);
	}
	
	public static RelativeLayout getAdIconView( final Activity activity, int icons, int iconSize, boolean titleVisible ) {
		return getAdIconView(activity, icons, iconSize, titleVisible, titleColor);
	}
	
	/**
	 * Each call registers, starts and shows the next unused icon spot into a new RelativeLayout.
	 */
	public static RelativeLayout getAdIconView( final Activity activity, int icons, int iconSize, boolean titleVisible, String titleColor ) {
		Log.v(TAG, "getAdIconView() icons:"+ icons +" iconSize:"+ iconSize +" titleVisible:"+ titleVisible +" titleColor:"+ titleColor);

		ImobileIconParams iconParam = new ImobileIconParams();
		iconParam.setIconNumber(icons);
		iconParam.setIconSize(iconSize);
		iconParam.setIconTitleEnable(titleVisible);
		iconParam.setIconTitleFontColor(titleColor);
		
		RelativeLayout adIconLayout = new RelativeLayout(activity);
		String[] spotId = activity.getResources().getStringArray(R.array.iMobile_IconSpotID);
		
		if (spotIdIndex < spotId.length) {
			Log.i(TAG, "spotID:" + spotId[spotIdIndex]);
			// Register, start, then show: showAd needs the spot registered and started.
			ImobileSdkAd.registerSpotInline(
				activity,
				activity.getResources().getString(R.string.iMobile_PublisherID),
				activity.getResources().getString(R.string.iMobile_MediaID),
				spotId[spotIdIndex]
			);
			
			ImobileSdkAd.start(spotId[spotIdIndex]);
			ImobileSdkAd.showAd(activity, spotId[spotIdIndex], adIconLayout, iconParam);
			
			// Advanced only on success; with N spot ids, call N+1 and later return an empty
			// layout.
			spotIdIndex++;
		} else {
			// Reached once the spot ids are used up or the array is empty; the layout is still
			// returned.
			Log.e(TAG, "Please check IMobileHelper");
		}

		return adIconLayout;
	}
	
	// The orientation is only logged; the icons use the default layout.
	public static View getAdIconView( final Activity activity, int icons, int iconSize, boolean titleVisible, String titleColor, int orientation ) {
		Log.v(TAG, "getAdIconView() icons:"+ icons +" iconSize:"+ iconSize +" titleVisible:"+ titleVisible +" titleColor:"+ titleColor);

		return getAdIconView(activity, icons, iconSize, titleVisible, titleColor);
	}
	
	
	/**
	 * ----------------------------------------------------------------------------
	 * getAdRectangleView() :Show Rectangle AD
	 * @param activity : Activity
	 * ----------------------------------------------------------------------------
	 */
	@SuppressWarnings("deprecation")
	public static LinearLayout getAdRectangleView( final Activity activity )
	{
		Log.v(TAG, "getAdRectangleView");
		
			LinearLayout layout = new LinearLayout(activity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layout.setLayoutParams(params);
			
			
			// Registers again on every call, and the listener for this spot is replaced each time.
			ImobileSdkAd.registerSpotInline(
				activity,
				activity.getResources().getString(R.string.iMobile_PublisherID),
				activity.getResources().getString(R.string.iMobile_MediaID),
				activity.getResources().getString(R.string.iMobile_RectSpotID)
			);

			ImobileSdkAd.setImobileSdkAdListener(activity.getResources().getString(R.string.iMobile_RectSpotID), new ImobileSdkAdListener()  {

				@Override 
				public void onAdReadyCompleted() {
					// Ready Statement of Methods Completed
					Log.d(TAG, "onAdReadyCompleted():Rectangle");
				}

				@Override 
				public void onAdShowCompleted() {
					// AD View is Completed and show
					Log.d(TAG, "onAdShowCompleted():Rectangle");
				}

				@Override 
				public void onAdCliclkCompleted() {
					// AD View is Clicked
					Log.d(TAG, "onAdCliclkCompleted():Rectangle");
				}

				@Override 
				public void onAdCloseCompleted() {
					// AD View is Closed
					Log.d(TAG, "onAdCloseCompleted():Rectangle");
				}
				
				@Override 
				public void onFailed(FailNotificationReason reason) {
					//Codes for error, failed aquiring view
					Log.e(TAG, "onFailed:Rectangle():"+ reason.toString());
				}
			});
			
			ImobileSdkAd.start(activity.getResources().getString(R.string.iMobile_RectSpotID));
			
			// The ad is drawn into the returned layout, which the caller must attach to the
			// screen.
			ImobileSdkAd.showAd(activity, activity.getResources().getString(R.string.iMobile_RectSpotID), layout);
			
			return layout;

	}
	
	
	/**
	 * ----------------------------------------------------------------------------
	 * getAdRectangleEndView() :Show Rectangle AD of the end spot
	 * @param activity : Activity
	 * ----------------------------------------------------------------------------
	 */
	public static LinearLayout getAdRectangleEndView( final Activity activity )
	{
		Log.v(TAG, "getAdRectangleView");
		
			LinearLayout layout = new LinearLayout(activity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layout.setLayoutParams(params);
			
			
			ImobileSdkAd.registerSpotInline(
				activity,
				activity.getResources().getString(R.string.iMobile_PublisherID),
				activity.getResources().getString(R.string.iMobile_MediaID),
				activity.getResources().getString(R.string.iMobile_RectEndSpotID)
			);

			ImobileSdkAd.setImobileSdkAdListener(activity.getResources().getString(R.string.iMobile_RectEndSpotID), new ImobileSdkAdListener()  {

				@Override 
				public void onAdReadyCompleted() {
					// Ready Statement of Methods Completed
					Log.d(TAG, "onAdReadyCompleted():Rectangle");
				}

				@Override 
				public void onAdShowCompleted() {
					// AD View is Completed and show
					Log.d(TAG, "onAdShowCompleted():Rectangle");
				}

				@Override 
				public void onAdCliclkCompleted() {
					// AD View is Clicked
					Log.d(TAG, "onAdCliclkCompleted():Rectangle");
				}

				@Override 
				public void onAdCloseCompleted() {
					// AD View is Closed
					Log.d(TAG, "onAdCloseCompleted():Rectangle");
				}
				
				@Override 
				public void onFailed(FailNotificationReason reason) {
					//Codes for error, failed aquiring view
					Log.e(TAG, "onFailed:Rectangle():"+ reason.toString());
				}
			});
			
			ImobileSdkAd.start(activity.getResources().getString(R.string.iMobile_RectEndSpotID));
			
			ImobileSdkAd.showAd(activity, activity.getResources().getString(R.string.iMobile_RectEndSpotID), layout);
			
			return layout;
	}
	
}
