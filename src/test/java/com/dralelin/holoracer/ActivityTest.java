/*
 * Robolectric tests that drive MainActivity through the Player helper. They check that sign-in
 * state, leaderboard sync, the quit dialog and lifecycle calls reach the libGDX game and the logs.
 * Each test builds a fresh Player. The helpers at the end read the started leaderboard intent,
 * collect log messages by tag and search a dialog's views for a button by its text.
 */
package com.dralelin.holoracer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import app.assets.BestScorePrefs;
import app.assets.WallBestScorePrefs;
import app.screen.GameScreen;
import app.screen.SplashScreen;
import buttons.LowerCenterSlideButton;
import ui.dialogs.LeaderboardDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityTest {

	@Test
	public void signInAnswersReachTheGame() throws Exception {
		Player player = new Player().toMenuSignedIn();
		assertTrue(player.activity.isSignedIn());
		assertTrue(player.game().isLoggedIn());

		// A failed sign-in must clear both the activity's and the game's login flag, and
		// afterwards the leaderboard button opens no dialog.
		player.activity.onSignInFailed();
		assertFalse(player.game().isLoggedIn());
		assertFalse(player.activity.isSignedIn());

		player.tap(player.find(LowerCenterSlideButton.class));
		player.idle(500);
		assertNull(player.find(LeaderboardDialog.class));
	}

	@Test
	public void leaderboardButtonSyncsBothBoardsAndOpensThem() throws Exception {
		Player player = new Player().toMenuSignedIn();
		// The scores are set so the two boards sync in opposite directions. The track board's 5000
		// replaces the local 3000, while the local walls best of 9 beats the board's 7 and is
		// pushed up to it.
		player.activity.submitFirstBoardScore(5000);
		BestScorePrefs.saveBestScore(3000);
		player.activity.submitSecondBoardScore(7);
		WallBestScorePrefs.saveBestScore(9);

		player.tap(player.find(LowerCenterSlideButton.class));
		// The sync is waited on by polling: up to 40 rounds of 50 ms (2 s) for the pulled track
		// score, then 200 ms more for the walls submission.
		for (int wait = 0; wait < 40 && BestScorePrefs.getBestScore() != 5000; wait++) Thread.sleep(50);
		Thread.sleep(200);

		assertEquals(5000, BestScorePrefs.getBestScore()); // the board's better time is kept here
		assertEquals(9, WallBestScorePrefs.getBestScore()); // a lower board score leaves the local best
		assertEquals(9, player.activity.getSecondBoardScore()); // and the local best goes up to the board

		player.idle(500);
		player.answer(LeaderboardDialog.class, "Track");
		// Each dialog answer starts a leaderboard activity with request code 100, and board reads
		// that intent's leaderboardId extra.
		assertEquals("CgkIpNHz4IEMEAIQDA", board(player));
		player.answer(LeaderboardDialog.class, "Walls");
		assertEquals("CgkIpNHz4IEMEAIQDQ", board(player));
	}

	@Test
	public void boardScoreReadsZeroUntilOneIsSubmitted() {
		MainActivity activity = new Player().activity;
		assertEquals(0, activity.getFirstBoardScore());
		activity.submitFirstBoardScore(1234);
		assertEquals(1234, activity.getFirstBoardScore());
	}

	@Test
	public void backKeyAsksBeforeQuitting() {
		Player player = new Player();
		player.activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The first button only closes the dialog and leaves the activity running; only Quit
		// finishes it.
		button(dialog.getWindow().getDecorView(), "More Free Games").performClick();
		assertFalse(dialog.isShowing());
		assertFalse(player.activity.isFinishing());

		player.activity.onBackPressed();
		button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Quit").performClick();
		assertTrue(player.activity.isFinishing());
	}

	@Test
	public void lifecycleReachesAnalyticsTheHelperAndTheGame() throws Exception {
		Player player = new Player();
		player.idle(1000);
		// With the activity paused and stopped, 10 s of idle must not move the game past the
		// splash screen.
		player.controller.pause().stop();
		player.idle(10000);
		assertTrue(player.game().getScreen() instanceof SplashScreen); // paused: no frames

		player.controller.restart().resume();
		player.toGame();
		assertTrue(player.game().getScreen() instanceof GameScreen);

		// Request code 100 must show up in the GameHelper log between the second start and the
		// final stop.
		player.activity.onActivityResult(100, 0, null);
		player.controller.pause().stop().destroy();
		assertEquals(List.of("start MainActivity", "stop MainActivity", "start MainActivity", "stop MainActivity"), logs("GoogleAnalytics"));
		assertEquals(List.of("start", "stop", "start", "activity result 100", "stop"), logs("GameHelper"));
		assertEquals(0, player.game().stage.getActors().size); // disposed
	}

	/** The board named by the leaderboard screen the game opened. */
	private static String board(Player player) {
		ShadowActivity.IntentForResult started = shadowOf(player.activity).getNextStartedActivityForResult();
		assertEquals(100, started.requestCode);
		return started.intent.getStringExtra("leaderboardId");
	}

	private static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	/**
	 * Searches the view tree depth-first and returns the first Button whose text matches exactly,
	 * or null when there is none.
	 */
	private static Button button(View view, String text) {
		if (view instanceof Button && ((Button) view).getText().toString().equals(text)) return (Button) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button found = button(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}
}
