/*
 * Keeps one static Play games client tied to the activity: doOnCreate builds it, doOnStart
 * connects, doOnStop disconnects and doOnDestroy drops it. A failed connection that has a
 * resolution starts the sign-in screen under REQUEST_CODE, and doOnActivityResult connects again
 * when that screen returns OK. Scores are submitted and the leaderboard is opened only while
 * connected.
 */
package jp.co.velsavex.Social.GooglePlayServices;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import jp.co.velsavex.EndlessDribble.R;

/**
 * The Play games client of the world leaderboard, following the activity's lifecycle.
 */
public class GooglePlayServicesManager {
	private static final String TAG = "GooglePlayServicesManager";

	/**
	 * The request code of the sign-in resolution and the leaderboard screen.
	 */
	public static final int REQUEST_CODE = 9001;

	/**
	 * Null before doOnCreate and after doOnDestroy. Every other method dereferences it, so they
	 * must run between those two.
	 */
	private static GoogleApiClient client = null;

	public static void doOnCreate(final Activity activity) {
		client = new GoogleApiClient.Builder(activity)
				.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
					@Override
					public void onConnected(Bundle connectionHint) {
						Log.d(TAG, "onConnected");
					}

					@Override
					public void onConnectionSuspended(int cause) {
						Log.d(TAG, "onConnectionSuspended cause:" + cause);
					}
				})
				.addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
					@Override
					public void onConnectionFailed(ConnectionResult result) {
						Log.d(TAG, "onConnectionFailed hasResolution:" + result.hasResolution());
						// Without a resolution the failure is only logged. Nothing reconnects
						// until doOnStart, a leaderboard request or an OK result.
						if (result.hasResolution()) {
							try {
								result.startResolutionForResult(activity, REQUEST_CODE);
							} catch (IntentSender.SendIntentException e) {
								// If the resolution can't be started, this retries the connection
								// at once.
								client.connect();
							}
						}
					}
				})
				.addApi(Games.API)
				.build();
	}

	public static void doOnStart(Activity activity) {
		client.connect();
	}

	public static void doOnStop(Activity activity) {
		client.disconnect();
	}

	public static void doOnDestroy(Activity activity) {
		client = null;
	}

	public static void doOnActivityResult(int requestCode, int resultCode, Intent data) {
		// The leaderboard screen uses the same code, so an OK from it also connects.
		if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			client.connect();
		}
	}

	public static void showWorldLeaderboard(Activity activity) {
		if (client.isConnected()) {
			activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(client,
					activity.getResources().getString(R.string.GooglePlay_LeaderboardID)), REQUEST_CODE);
		} else {
			// The board is not shown this time; the player has to ask again once the client is
			// connected.
			client.connect();
		}
	}

	public static void pushAcomplishements(Activity activity, long score, int scene) {
		Log.v(TAG, "pushAcomplishements score:" + score + " scene:" + scene);
		// A score reported while disconnected is dropped, not queued.
		if (client.isConnected()) {
			Games.Leaderboards.submitScore(client, activity.getResources().getString(R.string.GooglePlay_LeaderboardID), score);
		}
	}
}
