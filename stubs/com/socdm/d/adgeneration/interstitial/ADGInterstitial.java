/*
 * Stand-in for the Ad Generation SDK's interstitial: load() readies it and reports onReceiveAd to
 * the listener on the next turn of the main loop; show() is a plain dialog that can be closed.
 * No network is contacted.
 */
package com.socdm.d.adgeneration.interstitial;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.socdm.d.adgeneration.ADGListener;

public class ADGInterstitial {

	private final Context context;
	private ADGListener listener = null;
	private boolean loaded = false;
	private AlertDialog dialog = null;

	public ADGInterstitial(Context context) {
		this.context = context;
	}

	public void setLocationId(String locationId) {
	}

	public void setListener(ADGListener listener) {
		this.listener = listener;
	}

	public void load() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loaded = true;
				if (listener != null) {
					listener.onReceiveAd();
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		dialog = new AlertDialog.Builder(context)
				.setTitle("Ad Generation")
				.setMessage("Interstitial ad")
				.setPositiveButton("Close", null)
				.show();
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
