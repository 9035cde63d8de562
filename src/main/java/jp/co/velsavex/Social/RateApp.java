/*
 * Asks the player, in Japanese or English, whether to review the app. On yes it opens the app's
 * store page through the market scheme.
 */
package jp.co.velsavex.Social;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

/**
 * Asks for and opens the store review of the app.
 */
public class RateApp {

	public static void showRateDialog(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Japanese is used only when the default locale equals Locale.JAPAN in both
				// language and country. Japanese with another country, or with none, gets English.
				boolean japanese = Locale.getDefault().equals(Locale.JAPAN);
				AlertDialog.Builder adb = new AlertDialog.Builder(activity);
				adb.setTitle(japanese ? "レビュー" : "Review");
				adb.setMessage(japanese ? "このアプリのレビューを書きますか？" : "Would you like to review this app?");
				adb.setPositiveButton(japanese ? "はい" : "YES", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						rate(activity);
					}
				});
				// A null listener just dismisses the dialog, so NO starts nothing.
				adb.setNegativeButton(japanese ? "いいえ" : "NO", null);
				adb.create().show();
			}
		});
	}

	/**
	 * Opens the store page of the app's own package.
	 */
	public static void rate(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
	}
}
