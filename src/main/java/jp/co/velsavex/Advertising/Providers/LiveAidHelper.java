/*
 * Wraps two ad controllers in static state shared by every caller: one for on-demand popups and
 * one for exit popups. doOnCreate must run first, because it builds both controllers from media
 * codes in the string resources. doOnResume and doOnPause then start and stop preloading on both
 * controllers in step with the activity lifecycle. Each show method displays a dialog from its own
 * controller.
 */
package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.util.Log;

import jp.co.fullspeed.aid.AdController;
import jp.co.velsavex.EndlessDribble.R;

public class LiveAidHelper {
	private static final String TAG = "LiveAidHelper";
	/**
	 * This field has no access modifier, so other classes in this package can reach the on-demand
	 * controller directly.
	 */
	static AdController mAidAdController = null;
	private static AdController mAidExitAdController = null;
	
	
	
	/**
	 * アクテビティのonCreateで呼び出すメソッド
	 * AdControllerのインスタンス化を行う
	 * @param 呼び出し元のActivity
	 */
	public static void doOnCreate(Activity activity){
		Log.v(TAG, "doOnCreate");
		mAidAdController = new AdController(activity.getResources().getString(R.string.AID_MediaCode), activity);
		mAidAdController.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);

		mAidExitAdController= new AdController(activity.getResources().getString(R.string.AID_MediaCode_Exit), activity);
		mAidExitAdController.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);


	}

	/**
	 * アクテビティのonResumeで呼び出すメソッド
	 * ロードスレッドの開始を行う。
	 */
	public static void doOnResume(){
		// There is no null check here or in doOnPause, so calling either before doOnCreate throws
		// NullPointerException.
		Log.v(TAG, "Starting ads preload...");
		mAidAdController.startPreloading();
		mAidExitAdController.startPreloading();
	}
	
	/**
	 * アクテビティのonPauseで呼び出すメソッド
	 * ロードスレッドの停止を行う。
	 */
	public static void doOnPause(){
		Log.v(TAG, "Stopping ads preload...");
		mAidAdController.stopPreloading();
		mAidExitAdController.stopPreloading();
	}
	
	
	/**
	 * 退出時広告を表示する
	 * UIスレッド上でダイアログを表示する。
	 * @param activity Activityインスタンス
	 */
	public static void showExitAd(final Activity activity) {
		
		if(mAidExitAdController != null){
			Log.v(TAG, "Showing Live Aid exit ad...");

			// The dialog is posted to the UI thread, so this method can be called from any thread
			// and returns before the dialog appears.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {			
					mAidExitAdController.showDialog(AdController.DialogType.ON_EXIT);
				}
			});
		}else{
			Log.e(TAG, "Instantiate Live Aid provider before using it");		
		}
		return;
	}

	
	/**
	 * 任意で呼び出すタイプの広告を表示する
	 * 別スレッドにして処理する。
	 * @param
	 * 		activity Activityインスタンス
	 */
	public static void showOnDemandAd(final Activity activity) {
		
		if(mAidAdController != null){
			Log.v(TAG, "Showing Live Aid on demand ad...");
			
			// Unlike showExitAd, this runs the dialog call on a new background thread instead of
			// posting it to the UI thread.
			Thread thread = new Thread(new Runnable() {
				public void run() {
					mAidAdController.showDialog(AdController.DialogType.ON_DEMAND);
				}
			});

			thread.start();
		}else{
			Log.e(TAG, "Instantiate Live Aid provider before using it");		
		}
		return;
	}
	
}
