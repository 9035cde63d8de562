/*
 * Stand-in for the i-mobile SDK: spots are registered and started in memory (start reports
 * onAdReadyCompleted); a started full-screen spot shows a plain placeholder dialog that can be
 * closed and reports its show and close; inline spots put one solid placeholder box with the
 * network's name into the given layout. No network is contacted.
 */
package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class ImobileSdkAd {

	private static final Map<String, ImobileSdkAdListener> listeners = new HashMap<String, ImobileSdkAdListener>();
	private static final Map<String, Boolean> started = new HashMap<String, Boolean>();

	public static void registerSpotFullScreen(Activity activity, String publisherId, String mediaId, String spotId) {
		started.put(spotId, false);
	}

	public static void registerSpotInline(Activity activity, String publisherId, String mediaId, String spotId) {
		started.put(spotId, false);
	}

	public static void setImobileSdkAdListener(String spotId, ImobileSdkAdListener listener) {
		listeners.put(spotId, listener);
	}

	/**
	 * Only registered spots start here, and each reports ready at once; the SDK first fetches an
	 * ad over the network.
	 */
	public static void start(String spotId) {
		if (started.containsKey(spotId)) {
			started.put(spotId, true);
			if (listeners.get(spotId) != null) {
				listeners.get(spotId).onAdReadyCompleted();
			}
		}
	}

	public static void startAll() {
		for (String spotId : started.keySet()) {
			start(spotId);
		}
	}

	public static void stopAll() {
		for (String spotId : started.keySet()) {
			started.put(spotId, false);
		}
	}

	public static void activityDestory() {
		started.clear();
		listeners.clear();
	}

	public static boolean isShowAd(String spotId) {
		return Boolean.TRUE.equals(started.get(spotId));
	}

	public static void showAd(Activity activity, String spotId) {
		showDialog(activity, spotId, null);
	}

	public static void showAdForce(Activity activity, String spotId, ImobileSdkAdFinishListener finishListener) {
		showDialog(activity, spotId, finishListener);
	}

	public static void showAd(Activity activity, String spotId, ViewGroup layout) {
		layout.addView(box(activity, Color.BLACK), (int) (300 * density(activity)), (int) (250 * density(activity)));
	}

	/**
	 * Only the size and title colour are read, and one box stands in for the whole row of icons
	 * the SDK would lay out.
	 */
	public static void showAd(Activity activity, String spotId, ViewGroup layout, ImobileIconParams params) {
		layout.addView(box(activity, Color.parseColor(params.titleFontColor)),
				ViewGroup.LayoutParams.MATCH_PARENT, (int) (params.iconSize * density(activity)));
	}

	private static void showDialog(Activity activity, final String spotId, final ImobileSdkAdFinishListener finishListener) {
		if (!isShowAd(spotId)) {
			return;
		}
		new AlertDialog.Builder(activity).setTitle("i-mobile").setMessage("Full-screen ad")
				.setPositiveButton("Close", null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface dialog) {
						if (listeners.get(spotId) != null) {
							listeners.get(spotId).onAdCloseCompleted();
						}
						if (finishListener != null) {
							finishListener.onImobileSdkAdFinish();
						}
					}
				})
				.show();
		if (listeners.get(spotId) != null) {
			listeners.get(spotId).onAdShowCompleted();
		}
	}

	private static TextView box(Activity activity, int textColor) {
		TextView box = new TextView(activity);
		box.setText("i-mobile");
		box.setGravity(Gravity.CENTER);
		box.setTextColor(textColor);
		box.setBackgroundColor(0xFF90CAF9);
		return box;
	}

	private static float density(Activity activity) {
		return activity.getResources().getDisplayMetrics().density;
	}
}
