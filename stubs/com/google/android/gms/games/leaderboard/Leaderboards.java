/*
 * Stand-in for Play Games' leaderboards (a game's server, not rebuilt): keeps each board's best
 * submitted score in memory, per API client, and gives it back.
 */
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class Leaderboards {
	private final Map<GoogleApiClient, Map<String, Long>> scores = new WeakHashMap<>();

	public interface LoadPlayerScoreResult {
		LeaderboardScore getScore();
	}

	/** The player's entry on a board; its text form holds the raw score. */
	public static final class LeaderboardScore {
		private final long rawScore;

		LeaderboardScore(long rawScore) {
			this.rawScore = rawScore;
		}

		@Override
		public String toString() {
			return "LeaderboardScore{Score=" + rawScore + ", DisplayScore=" + rawScore + "}";
		}
	}

	public synchronized void submitScore(GoogleApiClient client, String leaderboardId, long score) {
		// The higher score always wins here, even on boards ranked low-first.
		scores.computeIfAbsent(client, c -> new HashMap<>()).merge(leaderboardId, score, Math::max);
	}

	/**
	 * Span and collection are ignored here.
	 */
	public synchronized PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(
			GoogleApiClient client, String leaderboardId, int span, int leaderboardCollection) {
		Long best = scores.getOrDefault(client, new HashMap<>()).get(leaderboardId);
		LeaderboardScore score = best == null ? null : new LeaderboardScore(best);
		return () -> () -> score;
	}

	public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
	}
}
