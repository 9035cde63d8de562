/*
 * Stand-in for the nend SDK's icon layout: loadAd puts one solid placeholder box with the
 * network's name in it, the title colour on its text. No network is contacted.
 */
package net.nend.android;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NendAdIconLayout extends LinearLayout {

	private int titleColor = 0xFFFFFFFF;

	public NendAdIconLayout(Context context, int spotId, String apiKey, int icons) {
		super(context);
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	public void setTitleVisible(boolean titleVisible) {
	}

	public void loadAd() {
		TextView box = new TextView(getContext());
		box.setText("nend");
		box.setGravity(Gravity.CENTER);
		box.setTextColor(titleColor);
		box.setBackgroundColor(0xFFEF6C00);
		addView(box, new LayoutParams(LayoutParams.MATCH_PARENT,
				(int) (57 * getResources().getDisplayMetrics().density)));
	}
}
