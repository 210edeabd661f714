package com.dralelin.holoracer;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.assets.BestScorePrefs;
import app.assets.GameAssets;
import app.assets.WallBestScorePrefs;
import actors.PlayerActor;
import app.screen.MainGame;
import app.screen.MenuScreen;
import buttons.LowerLeftSlideButton;
import ui.dialogs.InternetDialog;
import ui.dialogs.NoNetworkDialog;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/** Plays the game as a person would: starts the activity, lets time pass, taps the screen. */
class Player {
	final ActivityController<MainActivity> controller;
	final MainActivity activity;
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	/** A fresh process: the game's singletons start empty, as on a new start of the app. */
	Player() {
		// Clears each singleton's static "instance" field, so every new Player starts as a fresh
		// process would. A class without that field fails the test with an AssertionError.
		for (Class<?> singleton : new Class<?>[] {GameAssets.class, BestScorePrefs.class, WallBestScorePrefs.class}) {
			try {
				java.lang.reflect.Field instance = singleton.getDeclaredField("instance");
				instance.setAccessible(true);
				instance.set(null, null);
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		}
		// Seeds libGDX's shared random so the game's random choices repeat from run to run.
		MathUtils.random.setSeed(1);
		// The sensor is added before the activity is built, so that a lookup while it starts finds
		// it.
		shadowOf(sensors()).addSensor(accelerometer);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private static SensorManager sensors() {
		return RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
	}

	/** Tilts the phone: a positive x tilts it to the left. */
	void tilt(float x) {
		// Values are x, y and z; a z of 9.8 keeps the phone lying flat.
		shadowOf(sensors()).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {x, 0, 9.8f}).build());
	}

	/** Lets the game run as fast as a phone would, so that real time passes with its frames. */
	void play(long millis) throws InterruptedException {
		// Each 16 ms step runs the Looper's due tasks and then sleeps, so the game's clock and
		// real time advance together. For example, 100 ms gives seven steps, 112 ms in all.
		for (long t = 0; t < millis; t += 16) {
			idle(16);
			Thread.sleep(16);
		}
	}

	/** Taps the button of the dialog on top that reads the given text. */
	void answer(Class<? extends Dialog> type, String text) {
		tap(button(type, text));
		idle(500);
	}

	Actor button(Class<? extends Dialog> type, String text) {
		for (Actor button : find(type).getButtonTable().getChildren()) {
			// Every button in the table is taken as a TextButton; any other kind throws
			// ClassCastException.
			if (((TextButton) button).getText().toString().equals(text)) return button;
		}
		throw new AssertionError("no button " + text);
	}

	MainGame game() {
		return (MainGame) activity.getApplicationListener();
	}

	void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Past the splash's five seconds, into the menu with its entry animations done. */
	void toMenu() throws InterruptedException {
		// Runs one task at a time, at most 1000, and stops as soon as the menu is shown rather
		// than idling past the switch.
		for (int task = 0; task < 1000 && !(game().getScreen() instanceof MenuScreen); task++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		offlineAnswerWaitsForAFrame();
		idle(1000);
		awaitProbe();
	}

	/** The probe's answer comes on the network's thread; offline, its dialog waits for the game's next frame. */
	private void offlineAnswerWaitsForAFrame() throws InterruptedException {
		// Real time for the network thread to answer. No frame runs meanwhile, so the dialog
		// cannot be there yet.
		Thread.sleep(300);
		assertNull(find(NoNetworkDialog.class));
	}

	/** Offline, a tap that checks the connection shows the no-network dialog, built at a frame of the game. */
	void tapOffline(Actor actor) throws InterruptedException {
		press(actor);
		offlineAnswerWaitsForAFrame();
		awaitProbe();
		assertNotNull(find(NoNetworkDialog.class));
	}

	/** Lets the connection probe's answer arrive: offline, it shows the no-network dialog. */
	void awaitProbe() throws InterruptedException {
		// Up to 40 rounds of 50 ms, two seconds in all. Each round gives the network thread real
		// time and then lets frames run. Online, no dialog comes and the loop runs to its end.
		for (int wait = 0; wait < 40 && find(NoNetworkDialog.class) == null; wait++) {
			Thread.sleep(50);
			idle(50);
		}
		idle(500);
	}

	/** Into the menu, both of its start dialogs answered with sign-in. */
	Player toMenuSignedIn() throws InterruptedException {
		toMenu();
		answer(NoNetworkDialog.class, "Sign in");
		answer(InternetDialog.class, "Sign in");
		return this;
	}

	/** From the start to a game waiting for its start tap. */
	void toGame() throws InterruptedException {
		toMenuSignedIn();
		tap(find(LowerLeftSlideButton.class));
		idle(1500);
	}

	<T extends Actor> T find(Class<T> type) {
		return find(game().stage.getRoot(), type);
	}

	/**
	 * Depth first, in child order: the first match drawn wins; null when none.
	 */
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

	/** Taps the middle of an actor on the game's view and lets the tap's frames run. */
	void tap(Actor actor) {
		press(actor);
		idle(50);
	}

	/** Presses and releases the middle of an actor; no frame runs after the release. */
	private void press(Actor actor) {
		// The middle of the actor goes to stage coordinates, then to screen ones, whose y axis
		// points down as the View's touches do.
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		game().stage.stageToScreenCoordinates(point);
		touch(MotionEvent.ACTION_DOWN, point.x, point.y);
		// Frames run while the press is held, as with a finger.
		idle(50);
		touch(MotionEvent.ACTION_UP, point.x, point.y);
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		activity.gameView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** A run that hits the first row of tyres. */
	void crash() throws InterruptedException {
		PlayerActor car = find(PlayerActor.class);
		tapToStart(car, 40);
		gameOver(car);
	}

	/** Drives the car to x, where the start tap picks the mode by the half of the screen it is on. */
	void tapToStart(PlayerActor car, float x) throws InterruptedException {
		// At most 100 frames; stops once the car is within 2 px of x.
		for (int frame = 0; frame < 100 && Math.abs(car.getX() - x) > 2; frame++) {
			steer(car, x);
		}
		// Levels the phone so the car stops drifting before the tap.
		tilt(0);
		tap(game().stage.getRoot());
		Thread.sleep(2100); // "Get ready!" lasts two seconds of real time
	}

	/** Tilts the phone for one frame so that the car heads for x. */
	void steer(PlayerActor car, float x) throws InterruptedException {
		// Tilt is half the distance, held to ±8. A car 10 px right of x gets 5; 30 px right gets
		// 8.
		tilt(Math.max(-8, Math.min(8, (car.getX() - x) / 2)));
		play(16);
	}

	/** Runs until the car has crashed and the game-over buttons are in. */
	void gameOver(PlayerActor car) throws InterruptedException {
		// At most 1000 frames, about sixteen seconds of real time.
		for (int frame = 0; frame < 1000 && !car.isExplosionComplete(); frame++) {
			play(16);
		}
		assertTrue(car.isExplosionComplete());
		idle(3500);
	}
}
