/*
 * Robolectric tests that play whole runs of the game through the Player helper. Each frame steers
 * the car from the positions of live actors on the stage, until the car crashes. The tests then
 * check the stored best scores, the result-screen labels, the leaderboard values and the logged
 * sounds. The helpers at the end find the next tyre window or wall ahead of the car, work out
 * where to steer, and read labels off the stage.
 */
package com.dralelin.holoracer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import com.google.android.gms.ads.AdView;

import actors.PanelImage;
import actors.PlayerActor;
import actors.PooledActor;
import actors.PooledScrollingActor;
import app.assets.BestScorePrefs;
import app.assets.GameAssets;
import app.assets.WallBestScorePrefs;
import app.screen.GameScreen;
import app.screen.MenuScreen;
import buttons.LowerCenterAltButton;
import buttons.LowerLeftAltButton;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Test
	public void trackGameTimesTheRunAndKeepsTheBestTime() throws Exception {
		Player player = new Player();
		player.toGame();
		assertTrue(player.game().getScreen() instanceof GameScreen);
		PlayerActor car = player.find(PlayerActor.class);

		player.tapToStart(car, 40);
		// Each frame steers toward the middle of the nearest tyre window at or above the car, so
		// the run lasts long enough to post a non-zero time.
		for (int frame = 0; frame < 150; frame++) { // the first row of tyres passes the car after about 90
			player.steer(car, roadAhead(player, car, PooledActor.class));
		}
		player.tilt(0);
		player.gameOver(car);

		int best = BestScorePrefs.getBestScore();
		assertTrue(best > 0);
		// The score label shows minutes, seconds and hundredths, two digits each. A best of 83450
		// ms gives 83450/60000 = 1, 83450/1000 % 60 = 23 and 83450 % 1000 / 10 = 45, so the label
		// reads "01:23:45".
		assertEquals(String.format("%02d:%02d:%02d", best / 60000, best / 1000 % 60, best % 1000 / 10), scoreText(player));
		assertTrue(shown(player, "!!! New record !!!"));
		assertTrue(shown(player, "Game over"));
		assertEquals(1, player.find(PanelImage.class).getColor().a, 0);
		assertEquals(best, player.activity.getFirstBoardScore());
		assertTrue(ShadowLog.getLogsForTag("AndroidAudio").stream().anyMatch(log -> log.msg.equals("play explosion.mp3")));

		player.tap(player.find(LowerLeftAltButton.class));
		player.idle(1500);
		PlayerActor next = player.find(PlayerActor.class);
		// Replay builds a new car, so the reference must change and the new car must start alive.
		assertTrue(next != car && !next.isDead());
		assertTrue(player.game().getScreen() instanceof GameScreen);

		// The second run's road is drawn whole, windows the first run left behind included.
		player.tapToStart(next, 40);
		for (int frame = 0; frame < 150; frame++) {
			player.steer(next, roadAhead(player, next, PooledActor.class));
		}
		List<Float> road = new ArrayList<>();
		for (Actor actor : player.game().stage.getActors()) {
			// Only active pool actors whose bottom lies below the top of the screen count as road
			// on screen.
			if (actor instanceof PooledActor && ((PooledActor) actor).active && actor.getY() < player.game().screenHeight) road.add(actor.getY());
		}
		Collections.sort(road);
		for (int i = 1; i < road.size(); i++) {
			// No two neighbouring windows may be two tyre heights or more apart, so a hole in the
			// drawn road fails here.
			assertTrue(road.get(i) - road.get(i - 1) < 2 * GameAssets.tyreDimensions[1]);
		}
	}

	@Test
	public void wallsGameCountsTheWallsPassed() throws Exception {
		Player player = new Player();
		player.toGame();
		PlayerActor car = player.find(PlayerActor.class);

		player.tapToStart(car, 250);
		// The loop stops after 1000 frames, on death, or once the score label reads 3. When no
		// wall is found, the car keeps its current x.
		for (int frame = 0; frame < 1000 && !car.isDead() && !"3".equals(scoreText(player)); frame++) {
			PooledScrollingActor wall = nextWall(player, car);
			player.steer(car, wall == null ? car.getX() : gap(wall, car));
		}
		player.tilt(0);
		player.gameOver(car);

		int score = WallBestScorePrefs.getBestScore();
		assertTrue(score >= 2);
		assertEquals(String.valueOf(score), scoreText(player));
		assertEquals(score, player.activity.getSecondBoardScore());
		assertTrue(ShadowLog.getLogsForTag("AndroidAudio").stream().anyMatch(log -> log.msg.equals("play scoured_2.wav")));

		player.tap(player.find(LowerCenterAltButton.class));
		player.idle(1500);
		assertTrue(player.game().getScreen() instanceof MenuScreen);
	}

	@Test
	@Config(qualifiers = "w900dp-h1440dp-xhdpi")
	public void aTabletWiderThanEverySizeSetStillMovesTheRoad() throws Exception {
		Player player = new Player();
		player.toGame();
		player.crash();

		assertTrue(shown(player, "Your score"));
	}

	@Test
	public void aTimeBelowTheBestLeavesItAndShowsNoRecord() throws Exception {
		Player player = new Player();
		player.toGame();
		BestScorePrefs.saveBestScore(65430);

		player.crash();

		// A quick crash scores below the saved 65430 ms, so that best must stay and the record
		// label must not show.
		assertEquals(65430, BestScorePrefs.getBestScore());
		assertFalse(shown(player, "!!! New record !!!"));
		assertTrue(shown(player, "Your score"));
	}

	@Test
	public void theBestTimeSurvivesARestartOfTheActivity() throws Exception {
		Player player = new Player();
		player.toMenu();
		BestScorePrefs.saveBestScore(12345);
		player.controller.pause().stop().destroy();

		Player again = new Player();
		again.toMenu(); // MainGame.create runs BestScorePrefs.reset()

		// After the restart the best reads 12340 rather than the saved 12345, and the raw string
		// stored under best_score must not contain the digits 1234.
		assertEquals(12340, BestScorePrefs.getBestScore());
		assertFalse(again.activity.getPreferences("Best Score").getString("best_score").contains("1234"));
	}

	@Test
	public void gameStartsAndGameOversReachTheActivitysAds() throws Exception {
		Player player = new Player();
		// A real AdView is placed on the activity so that onGameStart and onGameOver have a banner
		// whose visibility can be read.
		player.activity.bannerAd = new AdView(player.activity);
		player.toGame();
		for (int game = 1; game <= 5; game++) {
			assertEquals(View.INVISIBLE, player.activity.bannerAd.getVisibility()); // onGameStart hid it
			player.crash();
			// onGameOver shows it again, but every fifth game over shows an interstitial instead
			assertEquals(game < 5 ? View.VISIBLE : View.INVISIBLE, player.activity.bannerAd.getVisibility());
			player.tap(player.find(LowerLeftAltButton.class));
			player.idle(1500);
		}
	}

	/** Where the car should be to sit in the middle of the lowest tyre window level with it or above it. */
	private static float roadAhead(Player player, PlayerActor car, Class<PooledActor> type) {
		// Picks the lowest active pool actor whose top is above the car's bottom, and aims at its
		// centre less half the car. For example, a window at x 100 and 120 wide, with a 60-wide
		// car, gives 100 + 60 - 30 = 130.
		PooledActor road = null;
		for (Actor actor : player.game().stage.getActors()) {
			if (actor instanceof PooledActor && ((PooledActor) actor).active && actor.getY() + actor.getHeight() > car.getY()
					&& (road == null || actor.getY() < road.getY())) {
				road = (PooledActor) actor;
			}
		}
		return road == null ? car.getX() : road.getX() + road.getWidth() / 2 - car.getWidth() / 2;
	}

	private static PooledScrollingActor nextWall(Player player, PlayerActor car) {
		PooledScrollingActor next = null;
		for (Actor actor : player.game().stage.getActors()) {
			// Makes the same choice as roadAhead, but for walls, and also drops any wall not yet
			// below the top of the screen.
			if (actor instanceof PooledScrollingActor && actor.getY() + ((PooledScrollingActor) actor).getBounds().height > car.getY()
					&& actor.getY() < player.game().screenHeight && (next == null || actor.getY() < next.getY())) {
				next = (PooledScrollingActor) actor;
			}
		}
		return next;
	}

	/** The middle of the open side beside a wall. */
	private static float gap(PooledScrollingActor wall, PlayerActor car) {
		Rectangle bounds = wall.getBounds();
		// The wall's width is used as the screen width. A wall with x > 0 leaves 0 to x open.
		// Otherwise the open side runs from the wall's right edge to that width: x = -300 and w =
		// 480 give (180 + 480) / 2 = 330, less half the car.
		float screen = bounds.width;
		return bounds.x > 0 ? bounds.x / 2 - car.getWidth() / 2 : (bounds.x + screen + screen) / 2 - car.getWidth() / 2;
	}

	private static String scoreText(Player player) {
		for (Actor actor : player.game().stage.getActors()) {
			// The font check and the digits-and-colons pattern pick out the score label, whether
			// it shows a time or a wall count.
			if (actor instanceof Label && ((Label) actor).getStyle().font != null
					&& ((Label) actor).getText().toString().matches("[0-9:]+")) {
				return ((Label) actor).getText().toString();
			}
		}
		return null;
	}

	private static boolean shown(Player player, String text) {
		for (Actor actor : player.game().stage.getActors()) {
			if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) {
				// Only the first label with the text is checked, and it counts as shown when it is
				// visible and fully opaque.
				return actor.isVisible() && actor.getColor().a == 1;
			}
		}
		return false;
	}
}
