/*
 * Robolectric tests for the menu and its dialogs, driven through the Player helper. They open the
 * settings set, tap buttons and answer dialogs. They then check stored preferences, the activity's
 * sign-in and online flags, the intents opened and which screen is current. A button counts as
 * shown only when it is fully opaque and lies within the screen's width, which tells the sliding
 * sets apart.
 */
package com.dralelin.holoracer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import app.assets.AudioPrefs;
import app.assets.GameAssets;
import app.assets.InternetPrefs;
import app.assets.PrivacyPrefs;
import app.screen.MenuScreen;
import app.screen.StartScreen;
import buttons.CenterFadeButton;
import buttons.LeftDoubleSlideButton;
import buttons.LeftFadeAltButton;
import buttons.LeftFadeButton;
import buttons.LeftSlideAltButton;
import buttons.LeftSlideButton;
import buttons.LowerLeftSlideButton;
import buttons.LowerRightSlideButton;
import buttons.RightSlideButton;
import ui.dialogs.InternetDialog;
import ui.dialogs.NoNetworkDialog;
import ui.dialogs.PrivacyDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void settingsButtonBringsTheSecondSetInAndOut() throws Exception {
		Player player = new Player().toMenuSignedIn();
		// The settings button slides these five in and LowerLeftSlideButton out; a second press
		// reverses both.
		Actor[] second = {player.find(LeftSlideAltButton.class), player.find(LeftDoubleSlideButton.class),
				player.find(RightSlideButton.class), player.find(LowerRightSlideButton.class), player.find(CenterFadeButton.class)};

		settings(player);
		for (Actor button : second) assertTrue(shown(player, button));
		assertFalse(shown(player, player.find(LowerLeftSlideButton.class)));

		settings(player);
		for (Actor button : second) assertFalse(shown(player, button));
		assertTrue(shown(player, player.find(LowerLeftSlideButton.class)));
	}

	@Test
	public void soundButtonTurnsTheSoundOffAndOnAndSilencesTheCar() throws Exception {
		Player player = new Player().toMenuSignedIn();
		settings(player);
		// Turning sound off swaps the shown button to LeftSlideButton, and tapping that turns
		// sound back on.
		player.tap(player.find(LeftSlideAltButton.class));
		assertFalse(AudioPrefs.getInstance().isEnabled());
		assertTrue(shown(player, player.find(LeftSlideButton.class)));
		assertFalse(shown(player, player.find(LeftSlideAltButton.class)));

		player.tap(player.find(LeftSlideButton.class));
		assertTrue(AudioPrefs.getInstance().isEnabled());
		assertTrue(shown(player, player.find(LeftSlideAltButton.class)));

		// Sound is turned off again before a game is played, so the crash must leave the
		// AndroidAudio log empty.
		player.tap(player.find(LeftSlideAltButton.class));
		settings(player);
		player.tap(player.find(LowerLeftSlideButton.class));
		player.idle(1500);
		player.crash();
		assertTrue(ShadowLog.getLogsForTag("AndroidAudio").isEmpty());
	}

	@Test
	public void privacyDialogOpensItsPagesAndStoresTheAcceptance() throws Exception {
		Player player = new Player().toMenuSignedIn();
		settings(player);
		player.tap(player.find(LowerRightSlideButton.class));
		player.idle(500);

		player.answer(PrivacyDialog.class, "Privacy");
		// Each answer starts a VIEW intent, and opened takes the next started intent and checks
		// its action.
		assertEquals("https://example.com/privacy", opened(player).getDataString());
		player.answer(PrivacyDialog.class, "Cookies");
		assertEquals("https://example.com/cookies", opened(player).getDataString());
		// Opening the pages does not count as acceptance; only Accept stores it and closes the
		// dialog.
		assertFalse(PrivacyPrefs.getInstance().isAccepted());
		player.answer(PrivacyDialog.class, "Accept");
		assertTrue(PrivacyPrefs.getInstance().isAccepted());
		assertNull(player.find(PrivacyDialog.class));
	}

	@Test
	public void acceptingTheInternetStoresItChecksTheConnectionAndAsksForPrivacy() throws Exception {
		Player player = new Player();
		player.toMenu();
		player.answer(NoNetworkDialog.class, "Sign in");
		// The tap is made with no connection. After acceptance is stored, the connection check
		// fails, so a no-network dialog shows again beside the privacy one.
		player.tapOffline(player.button(InternetDialog.class, "Accept"));

		assertTrue(InternetPrefs.getInstance().isAccepted());
		assertNotNull(player.find(PrivacyDialog.class));
		assertNotNull(player.find(NoNetworkDialog.class));
	}

	@Test
	public void theInternetDialogsOtherButtonSignsIn() throws Exception {
		Player player = new Player();
		player.toMenu();
		player.answer(NoNetworkDialog.class, "Sign in");
		player.activity.signOut();
		// Sign in on the internet dialog signs the player in without storing internet acceptance.
		player.answer(InternetDialog.class, "Sign in");

		assertTrue(player.activity.isSignedIn());
		assertFalse(InternetPrefs.getInstance().isAccepted());
	}

	@Test
	public void connectionCheckOfflineOffersASignIn() throws Exception {
		Player player = new Player().toMenuSignedIn();
		player.activity.signOut();
		settings(player);
		player.tapOffline(player.find(RightSlideButton.class));

		player.answer(NoNetworkDialog.class, "Sign in");
		assertTrue(player.activity.isSignedIn());
		// Signing in from the no-network dialog leaves the online flag false.
		assertFalse(player.activity.isOnline());
	}

	@Test
	public void connectionCheckWithAnAnswerStoresOnline() throws Exception {
		// A loopback server on port 80 answers every path with 204 and no body (length -1) and
		// then closes the connection. This gives the connection check a reply.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		server.createContext("/", exchange -> {
			exchange.getResponseHeaders().add("Connection", "close");
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
		});
		server.start();
		try {
			Player player = new Player();
			player.toMenu();
			// With the server answering, opening the menu must show no no-network dialog.
			assertNull(player.find(NoNetworkDialog.class));
			player.answer(InternetDialog.class, "Sign in");
			assertFalse(player.activity.isOnline());

			settings(player);
			player.tap(player.find(RightSlideButton.class));
			// The online flag is polled up to 40 times, each round sleeping 50 ms and advancing
			// the game 50 ms.
			for (int wait = 0; wait < 40 && !player.activity.isOnline(); wait++) {
				Thread.sleep(50);
				player.idle(50);
			}
			assertTrue(player.activity.isOnline());
		} finally {
			// Stopping with delay 0 frees the port even when an assertion above fails.
			server.stop(0);
		}
	}

	@Test
	public void exitSignsOut() throws Exception {
		Player player = new Player().toMenuSignedIn();
		assertTrue(player.activity.isSignedIn());
		settings(player);
		player.tap(player.find(CenterFadeButton.class));

		assertFalse(player.activity.isSignedIn());
	}

	@Test
	public void infoShowsTheCreditsWhoseLinksWorkAndPlayReturnsToTheMenu() throws Exception {
		Player player = new Player().toMenuSignedIn();
		settings(player);
		player.tap(player.find(LeftDoubleSlideButton.class));
		player.idle(1500);
		assertTrue(player.game().getScreen() instanceof StartScreen);

		// Labels are found by their bundle text, so the credit links are tapped by their keys.
		player.tap(label(player, "privacy_text"));
		player.idle(500);
		player.answer(PrivacyDialog.class, "Accept");
		// The cookies link is tapped offline and so leads to the no-network dialog instead of a
		// page.
		player.tapOffline(label(player, "cookies_text"));
		player.answer(NoNetworkDialog.class, "Sign in");

		player.tap(player.find(LeftFadeButton.class));
		player.idle(1500);
		assertTrue(player.game().getScreen() instanceof MenuScreen);
		assertTrue(PrivacyPrefs.getInstance().isAccepted());
	}

	private static void settings(Player player) {
		player.tap(player.find(LeftFadeAltButton.class));
		// Waits 600 ms of game time so the slide has run before button positions are read.
		player.idle(600);
	}

	private static boolean shown(Player player, Actor button) {
		// On a 480-wide screen, a button parked at x = -200 or at x = 480 counts as hidden; one
		// between 0 and 479 at alpha 1 counts as shown.
		return button.getColor().a == 1 && button.getX() >= 0 && button.getX() < player.game().screenWidth;
	}

	private static Intent opened(Player player) {
		Intent intent = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent;
	}

	private static Label label(Player player, String key) {
		String text = GameAssets.getInstance().getBundle().get(key);
		for (Actor actor : player.game().stage.getActors()) {
			if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) return (Label) actor;
		}
		// Fails the test when no label on the stage carries the bundle text for the key.
		throw new AssertionError("no label " + key);
	}
}
