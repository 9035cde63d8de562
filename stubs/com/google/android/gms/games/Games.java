/*
 * Stand-in for the Play games API: leaderboards kept in memory, each with the best score
 * submitted to it; the leaderboard screen is an Intent that names the leaderboard and its best.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Games {

	public static final Api API = new Api();

	public static final class Leaderboards {
		private static final Map<String, Long> bestScores = new HashMap<String, Long>();

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			Long best = bestScores.get(leaderboardId);
			// Higher always wins here; real leaderboards may rank lower first.
			if (best == null || score > best) {
				bestScores.put(leaderboardId, score);
			}
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD")
					.putExtra("leaderboardId", leaderboardId)
					.putExtra("bestScore", bestScores.get(leaderboardId));
		}
	}
}
