package jp.co.velsavex.Advertising.Providers;

import com.flurry.android.FlurryAgent;

/**
 * Reports the game's own events to Flurry.
 */
public class FlurryHelper {

	public static void reportFlurryWithGameCount(int count) {
		// The count is part of the event name: count 5 logs GAME_COUNT:5.
		FlurryAgent.logEvent("GAME_COUNT:" + count);
	}

	public static void reportFlurryWithEvent(String eventName) {
		FlurryAgent.logEvent(eventName);
	}
}
