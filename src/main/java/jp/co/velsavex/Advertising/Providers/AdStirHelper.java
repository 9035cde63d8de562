/*
 * Keeps one AdStir view for the app. doOnCreate builds it from the media code resource and getView
 * returns it, so getView must come after doOnCreate. doOnPause and doOnDestroy both hand the
 * activity to AdstirTerminate.init.
 */
package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;

import com.ad_stir.AdstirTerminate;
import com.ad_stir.AdstirView;

import jp.co.velsavex.EndlessDribble.R;

public class AdStirHelper {

	private static String TAG = "AdStirHelper"; 

	private static AdstirView adstirView;	
	
	public static void doOnCreate( Activity activity )
	{
		Log.v(TAG, "doOnCreate() :: Initializing AdStir... ID ='"+activity.getResources().getString(R.string.AdStir_MediaCode)+"'");
		adstirView = new AdstirView(activity, activity.getResources().getString(R.string.AdStir_MediaCode), 1);
	}
	
	public static AdstirView getView( )
	{
		// Gravity is set again on the same instance at each call, so repeated calls change nothing
		// further.
		adstirView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		return adstirView;
	}
	
	public static void doOnDestroy( Activity activity )
	{
		AdstirTerminate.init(activity);
	}
	
	/**
	 * doOnPause(Activity activity)
	 * 
	 * When going to other screen (home, or switching app)
	 * this will terminate AdStir.
	 * @param activity : Activity
	 */
	public static void doOnPause ( final Activity activity )
	{
		AdstirTerminate.init(activity);
	}
}
