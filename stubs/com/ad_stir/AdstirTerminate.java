/*
 * Stand-in for the AdStir SDK's terminate call; there is no ad session to end here.
 */
package com.ad_stir;

import android.app.Activity;
import android.util.Log;

public class AdstirTerminate {

	public static void init(Activity activity) {
		Log.d("AdstirTerminate", "terminate");
	}
}
