package games;

/**
 * Answer to a leaderboard score load.
 */
public interface ScoreCallback {

	void onScore(long score);

	/**
	 * The failure path: it carries a message and no score.
	 */
	void onError(String errorMessage);

}
