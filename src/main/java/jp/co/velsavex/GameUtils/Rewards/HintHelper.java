package jp.co.velsavex.GameUtils.Rewards;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.util.Locale;

import jp.co.velsavex.Social.ShareUtils;

/**
 * The hint of a stage, shown once the player has shared the game.
 */
public class HintHelper {
	/**
	 * Distinct from the tweet reward's 9002 and the Play games 9001, so each onActivityResult
	 * takes only its own results.
	 */
	public static final int REQUEST_CODE = 9003;

	/**
	 * Held from the yes tap until the share result, since onActivityResult receives neither.
	 */
	private static Activity hintActivity = null;
	private static String hintFilePath = null;

	/**
	 * Asks whether to share the game to see the hint; yes starts the share for result.
	 */
	public static void showHintAlert(final Activity activity, final String filePath, final int currentStage) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Only the exact ja_JP locale gets Japanese; other locales, other Japanese ones
				// included, get English.
				boolean japanese = Locale.getDefault().equals(Locale.JAPAN);
				AlertDialog.Builder adb = new AlertDialog.Builder(activity);
				adb.setTitle(japanese ? "ヒント" : "Hint");
				adb.setMessage(japanese ? "ゲームをシェアしてステージ" + currentStage + "のヒントを見ますか？"
						: "Share the game to see the hint of stage " + currentStage + "?");
				adb.setPositiveButton(japanese ? "はい" : "YES", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						hintActivity = activity;
						hintFilePath = filePath;
						activity.startActivityForResult(ShareUtils.createShareIntent(
								"https://play.google.com/store/apps/details?id=" + activity.getPackageName(), null), REQUEST_CODE);
					}
				});
				adb.setNegativeButton(japanese ? "いいえ" : "NO", null);
				adb.create().show();
			}
		});
	}

	/**
	 * After a share that was sent, shows the hint image.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled share shows nothing. The hint appears only when the share reports RESULT_OK.
		if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			ImageView hint = new ImageView(hintActivity);
			hint.setImageBitmap(BitmapFactory.decodeFile(hintFilePath));
			new AlertDialog.Builder(hintActivity).setView(hint).setPositiveButton("OK", null).create().show();
		}
	}
}
