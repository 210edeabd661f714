/*
 * Starts the app from a fresh process and runs the splash until the menu shows. It then checks
 * that the activity fills each of the game's platform roles and that the connection dialog is up.
 * Last, it checks that a resize reaches the shown stage.
 */
package com.dralelin.holoracer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.screen.MainGame;
import app.screen.MenuScreen;
import ui.dialogs.InternetDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startsThroughTheSplashIntoTheMenu() throws Exception {
		Player player = new Player();
		player.toMenu();

		MainGame game = player.game();
		System.out.println("Reached: " + game.getScreen().getClass().getSimpleName());
		assertTrue(game.getScreen() instanceof MenuScreen);
		// assertSame checks identity: each role must be the very activity object, not an equal
		// one.
		assertSame(player.activity, game.navigator);
		assertSame(player.activity, game.platform);
		assertSame(player.activity, game.storage);
		assertSame(player.activity, game.getLoginService());
		assertNotNull(player.find(InternetDialog.class));

		game.resize(240, 400); // the window changes size: the shown screen's stage follows
		assertEquals(240, game.stage.getViewport().getScreenWidth());
	}
}
