/*
 * Stand-in for the i-mobile SDK's finish listener of a forced ad.
 */
package jp.co.imobile.sdkads.android;

public interface ImobileSdkAdFinishListener {

	void onImobileSdkAdFinish();
}
