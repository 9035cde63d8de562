/*
 * Builds and shows ads through NendAdInterstitial, NendAdIconLayout and NendAdView, taking keys
 * and spot ids from app resources. doOnCreate loads the interstitial so that showAd and
 * showFinishAd, which post to the UI thread, have something to show. Icon layouts come from a
 * chain of overloads that fill unsupplied arguments from static defaults and end in the
 * five-argument version. That version also advances a shared index into a resource array, so each
 * call takes the next key pair. Each rectangle method returns a new centered container holding a
 * banner that has already been told to load.
 */
package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import jp.co.velsavex.EndlessDribble.R;

import net.nend.android.NendAdIconLayout;
import net.nend.android.NendAdInterstitial;
import net.nend.android.NendAdView;

public class NendHelper {
	private static final String TAG = "NendHelper";
	
	/**
	 * These are the defaults used by the shorter getNendIconLayout overloads. No shown code
	 * changes them, because overload parameters with the same names shadow these fields instead of
	 * assigning them.
	 */
	private static int titleColor =  Color.WHITE;
	private static boolean titleVisible =  false;
	private static int icons =  1;
	private static int orientation =  0;
	/**
	 * Position in the Nend_IconAPISpotKey array for the next icon layout. It only grows, and it is
	 * shared by every caller in the process.
	 */
	private static int idIndex =  0;

	
	/**
	 * アクテビティのonCreateで呼び出すメソッド
	 * @param 呼び出し元のActivity
	 */
	public static void doOnCreate(Activity activity){
		
		// The interstitial is loaded with the application context, not the activity, using the
		// interstitial API key and spot id resources.
		NendAdInterstitial.loadAd(
				activity.getApplicationContext(), 
				activity.getResources().getString(R.string.Nend_InterstitialAPIKey),
				activity.getResources().getInteger(R.integer.Nend_InterstitialSpotID));

	}
	
	
	/**
	 * インタースティシャル広告を表示する（終了時）
	 * @param 呼び出し元のActivity
	 */
	public static void showFinishAd(final Activity activity){
		Log.v(TAG, "Showing interstitial...");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {			
				NendAdInterstitial.showFinishAd(activity);
			}
		});
	}
	
	/**
	 * インタースティシャル広告を表示する(通常)
	 * @param 呼び出し元のActivity
	 */
	public static void showAd(final Activity activity){
		Log.v(TAG, "Showing interstitial...");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {			
				NendAdInterstitial.showAd(activity);
			}
		});
	}
	
	/**
	 * アイコンレイアウトを取得する。（デフォルト）
	 * @param activity
	 * @return NendAdIconLayout
	 */
	public static NendAdIconLayout getNendIconLayout(final Activity activity){
		Log.v(TAG, "getNendIconLayout()");
		return getNendIconLayout(activity, icons, titleVisible, titleColor, orientation);

	}


	/**
	 * アイコンレイアウトを取得する。（アイコンの数指定）
	 * @param activity
	 * @return NendAdIconLayout
	 */
	public static NendAdIconLayout getNendIconLayout(final Activity activity, int icons){
		Log.v(TAG, "getNendIconLayout() icons:"+icons);
		return getNendIconLayout(activity, icons, titleVisible, titleColor, orientation);

	}
	
	
	/**
	 * アイコンレイアウトを取得する。（アイコンの数・タイトル表示指定）
	 * @param activity
	 * @return NendAdIconLayout
	 */
	public static NendAdIconLayout getNendIconLayout(final Activity activity,int icons,  boolean titleVisible){
		Log.v(TAG, "getNendIconLayout() icons:"+icons+" titleVisible:"+titleVisible);
		return getNendIconLayout(activity, icons, titleVisible, titleColor, orientation);

	}
	
	
	/**
	 * アイコンレイアウトを取得する。（アイコンの数・タイトル表示・文字色指定）
	 * @param activity
	 * @return NendAdIconLayout
	 */
	public static NendAdIconLayout getNendIconLayout(final Activity activity, int icons,  boolean titleVisible, int titleColor){
		Log.v(TAG, "getNendIconLayout() icons:"+icons+" titleVisible:"+titleVisible+" titleColor:"+titleColor);
		return getNendIconLayout(activity, icons, titleVisible, titleColor, orientation);

	}
	
	
	/**
	 * アイコンレイアウトを取得する。（アイコンの数・タイトル表示・文字色・表示方向指定）
	 * @param activity
	 * @return NendAdIconLayout
	 */
	public static NendAdIconLayout getNendIconLayout(final Activity activity, int icons,  boolean titleVisible, int titleColor, int orientation){

		Log.v(TAG, "getNendIconLayout() icons:"+icons+" titleVisible:"+titleVisible+" titleColor:"+titleColor+" orientation:"+orientation);

		String[] apispotIds = activity.getResources().getStringArray(R.array.Nend_IconAPISpotKey);
		NendAdIconLayout mNendIcon;
		
		// If the resource array is empty, reading the entry here already throws
		// ArrayIndexOutOfBoundsException.
		Log.i(TAG, "apispotIds:"+apispotIds[idIndex]);

		
		// Each array entry holds an API key and a spot id joined by an underscore, so an entry
		// like "abc_123" gives apiKey "abc" and spot id 123. An entry without an underscore throws
		// ArrayIndexOutOfBoundsException, and a non-numeric spot part throws
		// NumberFormatException.
		String[] strs = apispotIds[idIndex].split("_");
		String apiKey = strs[0];
		String spotKey = strs[1];
		mNendIcon = new NendAdIconLayout(activity, Integer.parseInt(spotKey), apiKey, icons);
		mNendIcon.setTitleColor(titleColor);
		mNendIcon.setTitleVisible(titleVisible);
		mNendIcon.setOrientation(orientation);
		mNendIcon.loadAd();
		mNendIcon.setLayoutParams(new  LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mNendIcon.setGravity(Gravity.CENTER_HORIZONTAL);
		
		// IDインデックスのインクリメント
	
		if(idIndex < apispotIds.length - 1){
			idIndex++;
		}else{
			// Once the last entry is reached, the index stays there and later calls reuse that
			// entry. With three entries, successive calls use indexes 0, 1, 2, 2, 2 and log this
			// error from the third call on.
			Log.e(TAG, "Please check NendHelper");

		}
	
		return mNendIcon;
	}
	
	
	
	/**
	 * 定形バナーを取得する。（デフォルト）
	 * @param activity
	 * @return LinearLayout
	 */
	public static LinearLayout getNendRectangleAd(final Activity activity){
		// A fresh container and banner are built on every call. The container wraps its content
		// and centers its child horizontally at the bottom.
		LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		NendAdView nendView = new NendAdView(activity, activity.getResources().getInteger(R.integer.Nend_RectSpotID), activity.getResources().getString(R.string.Nend_RectAPIKey));
        linearLayout.setGravity(Gravity.CENTER | Gravity.BOTTOM);
        linearLayout.addView(nendView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        nendView.loadAd();
		return linearLayout;
	}
	
	
	/**
	 * 定形バナーを取得する。（エンドロール）
	 * @param activity
	 * @return LinearLayout
	 */
	public static LinearLayout getNendRectangleEndAd(final Activity activity){
		LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Built the same way as getNendRectangleAd, except that it reads the end-roll spot id and
		// API key resources.
		NendAdView nendView = new NendAdView(activity, activity.getResources().getInteger(R.integer.Nend_RectEndSpotID), activity.getResources().getString(R.string.Nend_RectEndAPIKey));
        linearLayout.setGravity(Gravity.CENTER | Gravity.BOTTOM);
        linearLayout.addView(nendView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        nendView.loadAd();
		return linearLayout;
	}
	
	
	

}
