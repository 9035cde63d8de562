/*
 * Picks one of two house-ad implementations at creation and sends later show requests to the same
 * one. doOnCreate chooses NyokiAdBanner when the AdGene_NyokiAdBannerID string resource is
 * non-empty and NyokiAdGif otherwise. The choice is stored in adGeneFlg for showGenuineAd.
 */
package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;

import jp.co.velsavex.EndlessDribble.R;

public class NyokiAdHelper {
	private static final String TAG = "NyokiAdHelper";
	private static boolean adGeneFlg =  false;
	
	/**
	 * アクテビティのonCreateで呼び出すメソッド
	 * @param 呼び出し元のActivity
	 */
	public static void doOnCreate(final Activity activity){
		
		// AdGene NyokiAd IDの文字列が空かどうかチェック
		if(!activity.getResources().getString(R.string.AdGene_NyokiAdBannerID).equals("")){
			adGeneFlg = true;
		}else{
			adGeneFlg = false;
		}
		
		// 自社広告のロード
		if(adGeneFlg){
			NyokiAdBanner.doOnCreate(activity);
		}else{
			NyokiAdGif.doOnCreate(activity);
		}

	}
	
	
	
	/**
	 * 自社広告を表示する
	 * @param 呼び出し元のActivity
	 */
	public static void showGenuineAd(final Activity activity,Boolean adFlag){
		// 自社広告の表示切り替え
		if(adGeneFlg){
			// If this is called before doOnCreate, adGeneFlg is still false, so the request goes
			// to NyokiAdGif.
			NyokiAdBanner.showGenuineAd(activity,adFlag);
		}else{
			NyokiAdGif.showGenuineAd(activity,adFlag);
		}
	}
	
	public static void genuineAdPreparation(final Activity activity){
	}

}
