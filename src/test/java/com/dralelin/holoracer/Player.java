package com.dralelin.holoracer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.assets.BestScorePrefs;
import app.assets.GameAssets;
import app.assets.WallBestScorePrefs;
import app.screen.MainGame;

/** Plays the game as a person would: starts the activity, lets time pass, taps the screen. */
class Player {
	final ActivityController<MainActivity> controller;
	final MainActivity activity;

	/** A fresh process: the game's singletons start empty, as on a new start of the app. */
	Player() {
		for (Class<?> singleton : new Class<?>[] {GameAssets.class, BestScorePrefs.class, WallBestScorePrefs.class}) {
			try {
				java.lang.reflect.Field instance = singleton.getDeclaredField("instance");
				instance.setAccessible(true);
				instance.set(null, null);
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		}
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	MainGame game() {
		return (MainGame) activity.getApplicationListener();
	}

	void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Past the splash's five seconds, into the menu with its entry animations done. */
	void toMenu() {
		idle(6500);
	}

	<T extends Actor> T find(Class<T> type) {
		return find(game().stage.getRoot(), type);
	}

	private static <T extends Actor> T find(Group group, Class<T> type) {
		for (Actor actor : group.getChildren()) {
			if (type.isInstance(actor)) return type.cast(actor);
			if (actor instanceof Group) {
				T found = find((Group) actor, type);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Presses and releases the middle of an actor on the game's view. */
	void tap(Actor actor) {
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		game().stage.stageToScreenCoordinates(point);
		touch(MotionEvent.ACTION_DOWN, point.x, point.y);
		idle(50);
		touch(MotionEvent.ACTION_UP, point.x, point.y);
		idle(50);
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		activity.gameView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}
}
