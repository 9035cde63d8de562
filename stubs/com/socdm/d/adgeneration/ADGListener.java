/*
 * Stand-in for the Ad Generation SDK's ad listener.
 */
package com.socdm.d.adgeneration;

public abstract class ADGListener {

	public abstract void onReceiveAd();

	public void onFailedToReceiveAd() {
	}
}
