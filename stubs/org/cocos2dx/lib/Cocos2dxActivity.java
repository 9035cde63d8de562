/*
 * Stand-in for the Cocos2d-x engine's activity (the engine is not in this repository).
 * It only builds the frame layout where the engine would put its game surface; the native game
 * is not run, and callers use the app activity's static entry points as the game would.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

	protected FrameLayout mFrameLayout = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mFrameLayout = new FrameLayout(this);
		setContentView(mFrameLayout);
	}
}
