package games;

/**
 * Play Games hooks the core game calls: sign-in, and the track and walls leaderboards.
 */
public interface GamesService {

	void signIn(SignInCallback callback);

	void signOut();

	boolean isSignedIn();

	void submitBestScore(long score);

	void submitWeeklyScore(long score);

	void loadWeeklyScore(ScoreCallback callback);

	void loadDailyScore(ScoreCallback callback);

	void showTrackLeaderboard();

	void showWallsLeaderboard();

}
