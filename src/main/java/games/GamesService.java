package games;

/**
 * Play Games hooks the core game calls: sign-in, and the track and walls leaderboards.
 */
public interface GamesService {

	void signIn(SignInCallback callback);

	void signOut();

	boolean isSignedIn();

	void submitTrackScore(long score);

	void submitWallsScore(long score);

	/**
	 * The score comes through the callback, not a return value, so it can arrive after this call
	 * returns.
	 */
	void loadTrackScore(ScoreCallback callback);

	void loadWallsScore(ScoreCallback callback);

	void showTrackLeaderboard();

	void showWallsLeaderboard();

}
