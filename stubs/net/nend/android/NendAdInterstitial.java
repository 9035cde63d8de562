/*
 * Stand-in for the nend SDK's interstitial: showAd is a plain placeholder dialog that can be
 * closed; showFinishAd asks whether to leave and ends the activity when the player confirms.
 * No network is contacted.
 */
package net.nend.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class NendAdInterstitial {

	public static void loadAd(Context context, String apiKey, int spotId) {
	}

	public static void showAd(Activity activity) {
		new AlertDialog.Builder(activity).setTitle("nend").setMessage("Interstitial ad")
				.setPositiveButton("Close", null).show();
	}

	public static void showFinishAd(final Activity activity) {
		new AlertDialog.Builder(activity).setTitle("nend").setMessage("Quit the app?")
				.setPositiveButton("Quit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				})
				.setNegativeButton("Cancel", null).show();
	}
}
