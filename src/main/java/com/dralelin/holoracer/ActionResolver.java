package com.dralelin.holoracer;

/**
 * Leaderboard and ad actions the activity carries out on the game's behalf.
 */
public interface ActionResolver {

	void submitFirstBoardScore(int newScore);

	void submitSecondBoardScore(int newScore);

	void showFirstLeaderboard();

	void showSecondLeaderboard();

	boolean isSignedIn();

	/**
	 * The scores are long here while submissions take int.
	 */
	long getFirstBoardScore();

	long getSecondBoardScore();

	void loadAds();

	boolean hideAds();

	void showAds();

}
