package com.google.android.gms.games;

import android.content.Intent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.android.gms.common.api.GoogleApiClient;

/** Stand-in for Play Games: gives the screens' intents and keeps the scores, unlocks and increments it is sent. */
public final class Games {

	public static final class Leaderboards {
		public static final Map<String, Long> scores = new HashMap<>();

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
		}

		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
		}

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			// Overwrites with the last score sent, even a lower one, while Play Games keeps the
			// player's best.
			scores.put(leaderboardId, score);
		}
	}

	public static final class Achievements {
		public static final Set<String> unlocked = new HashSet<>();
		public static final Map<String, Integer> steps = new HashMap<>();

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
		}

		public static void unlock(GoogleApiClient client, String achievementId) {
			unlocked.add(achievementId);
		}

		public static void increment(GoogleApiClient client, String achievementId, int numSteps) {
			steps.merge(achievementId, numSteps, Integer::sum);
		}
	}
}
