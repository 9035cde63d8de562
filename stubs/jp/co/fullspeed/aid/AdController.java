/*
 * Stand-in for the AID SDK's ad controller: showDialog shows a plain placeholder dialog on the UI
 * thread (it may be called from any thread); the ON_EXIT dialog ends the activity when the player
 * confirms leaving. No network is contacted.
 */
package jp.co.fullspeed.aid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class AdController {

	public enum CreativeStyle { POPUP_IMAGE }

	public enum DialogType { ON_DEMAND, ON_EXIT }

	private final Activity activity;

	public AdController(String mediaCode, Activity activity) {
		this.activity = activity;
	}

	public void setCreativeStyle(CreativeStyle style) {
	}

	public void startPreloading() {
	}

	public void stopPreloading() {
	}

	public void showDialog(final DialogType type) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("AID");
				if (type == DialogType.ON_EXIT) {
					builder.setMessage("Quit the app?")
							.setPositiveButton("Quit", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									activity.finish();
								}
							})
							.setNegativeButton("Cancel", null);
				} else {
					builder.setMessage("On-demand ad").setPositiveButton("Close", null);
				}
				builder.show();
			}
		});
	}
}
