/*
 * Stand-in for the Ad Generation SDK's ad view: a solid placeholder box with the network's name,
 * at the size of its ad frame. No network is contacted; it reports onReceiveAd to its listener
 * once it is on screen.
 */
package com.socdm.d.adgeneration;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class ADG extends TextView {

	public enum AdFrameSize {
		SP(320, 50), LARGE(320, 100), RECT(300, 250), FREE(320, 50);

		private int width;
		private int height;

		AdFrameSize(int width, int height) {
			this.width = width;
			this.height = height;
		}

		public AdFrameSize setSize(int width, int height) {
			this.width = width;
			this.height = height;
			return this;
		}
	}

	private AdFrameSize adFrameSize = AdFrameSize.SP;
	private ADGListener listener = null;

	public ADG(Context context) {
		super(context);
		setText("Ad Generation");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(0xFF2E7D32);
	}

	public void setLocationId(String locationId) {
		setContentDescription(locationId);
	}

	public void setAdFrameSize(AdFrameSize adFrameSize) {
		this.adFrameSize = adFrameSize;
		requestLayout();
	}

	public void setAdListener(ADGListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (listener != null) {
			listener.onReceiveAd();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (adFrameSize.width * density), (int) (adFrameSize.height * density));
	}
}
