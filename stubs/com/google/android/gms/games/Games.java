/*
 * Stand-in for Play Games' entry point (a game's server, not rebuilt).
 */
package com.google.android.gms.games;

public final class Games {
	public static final com.google.android.gms.games.leaderboard.Leaderboards Leaderboards =
			new com.google.android.gms.games.leaderboard.Leaderboards();
}
