/*
 * Stand-in for the AMoAd SDK's app promotion wall: a plain full-screen placeholder that closes on
 * a tap or on Back. No network is contacted.
 */
package com.amoad.amoadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AMoAdSdk {

	public static void showAppliPromotionWall(Activity activity) {
		final Dialog wall = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		TextView content = new TextView(activity);
		content.setText("AMoAd\n(tap to close)");
		content.setGravity(Gravity.CENTER);
		content.setTextColor(Color.WHITE);
		content.setBackgroundColor(0xFFC62828);
		content.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				wall.dismiss();
			}
		});
		wall.setContentView(content);
		wall.show();
	}
}
