/*
 * Stand-in for the AdStir SDK's banner view: a solid 320x50 placeholder box with the network's
 * name. No network is contacted.
 */
package com.ad_stir;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdstirView extends TextView {

	public AdstirView(Context context, String mediaCode, int spot) {
		super(context);
		setText("AdStir");
		setTextColor(Color.WHITE);
		setBackgroundColor(0xFF6A1B9A);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (320 * density), (int) (50 * density));
	}
}
