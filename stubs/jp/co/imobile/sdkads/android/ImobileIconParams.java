/*
 * Stand-in for the i-mobile SDK's icon parameters.
 */
package jp.co.imobile.sdkads.android;

public class ImobileIconParams {

	int iconSize = 57;
	String titleFontColor = "#000000";

	/**
	 * Ignored in this stub; the SDK shows this many icons.
	 */
	public void setIconNumber(int iconNumber) {
	}

	public void setIconSize(int iconSize) {
		this.iconSize = iconSize;
	}

	public void setIconTitleEnable(boolean iconTitleEnable) {
	}

	public void setIconTitleFontColor(String titleFontColor) {
		this.titleFontColor = titleFontColor;
	}
}
