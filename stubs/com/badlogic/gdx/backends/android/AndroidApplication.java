/*
 * Stand-in for libGDX's Android backend (a renderer and a device, not rebuilt here: the real one
 * needs EGL/OpenGL ES). It runs the game on the main Looper from libGDX's headless parts: frames
 * every 16 ms, a GL20 that draws nothing, headless files and net, mock audio whose sounds log
 * each play, preferences under the app's files folder, and input fed from the View's touch
 * events and the accelerometer.
 */
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessNet;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.audio.MockSound;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

public class AndroidApplication extends Activity implements Application {
	private static final int FRAME_MILLIS = 16;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Array<Runnable> runnables = new Array<>();
	private final Array<LifecycleListener> lifecycleListeners = new Array<>();
	private final Map<String, Preferences> preferences = new HashMap<>();
	private ApplicationListener listener;
	private ApplicationLogger logger = new AndroidLogger();
	private int logLevel = LOG_INFO;
	private ScreenGraphics graphics;
	private TouchInput input;
	private Net net;
	private Audio audio;
	private Files files;
	private SensorManager sensorManager;
	private boolean created, running;
	private long lastFrameTime;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			if (!running) return;
			long now = SystemClock.uptimeMillis();
			if (!created) {
				// libGDX's Android backend calls create and render on its GL thread; this stub
				// calls them on the main Looper, so game code and Robolectric's idling share one
				// thread.
				listener.create();
				listener.resize(graphics.getWidth(), graphics.getHeight());
				created = true;
			} else {
				graphics.delta = (now - lastFrameTime) / 1000f;
			}
			lastFrameTime = now;
			Runnable[] queued;
			synchronized (runnables) {
				queued = runnables.toArray(Runnable.class);
				runnables.clear();
			}
			for (Runnable runnable : queued) runnable.run();
			listener.render();
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
		GdxNativesLoader.load();
		this.listener = listener;
		graphics = new ScreenGraphics();
		input = new TouchInput();
		net = new GameNet();
		audio = new LoggingAudio();
		files = new HeadlessFiles();
		Gdx.app = this;
		Gdx.graphics = graphics;
		Gdx.input = input;
		Gdx.net = net;
		Gdx.audio = audio;
		Gdx.files = files;
		Gdx.gl = Gdx.gl20 = graphics.gl;
		if (config.useAccelerometer) {
			sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
			Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			if (accelerometer != null) {
				// Registered once here and unregistered only in onDestroy, whereas the real input
				// registers sensors on resume and drops them on pause, so here tilt still arrives
				// while paused.
				sensorManager.registerListener(input, accelerometer, SensorManager.SENSOR_DELAY_GAME);
			}
		}
		// A plain View where the real backend returns a GLSurfaceView; touches reach TouchInput
		// through its touch listener.
		View view = new View(this);
		view.setOnTouchListener((v, event) -> input.onTouch(event));
		return view;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (created) {
			for (LifecycleListener lifecycleListener : lifecycleListeners) lifecycleListener.resume();
			listener.resume();
		}
		if (!running && listener != null) {
			running = true;
			lastFrameTime = SystemClock.uptimeMillis();
			handler.postDelayed(frame, FRAME_MILLIS);
		}
	}

	@Override
	protected void onPause() {
		running = false;
		handler.removeCallbacks(frame);
		if (created) {
			for (LifecycleListener lifecycleListener : lifecycleListeners) lifecycleListener.pause();
			listener.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (sensorManager != null) sensorManager.unregisterListener(input);
		if (created) {
			for (LifecycleListener lifecycleListener : lifecycleListeners) lifecycleListener.dispose();
			listener.dispose();
			created = false;
		}
		super.onDestroy();
	}

	@Override
	public ApplicationListener getApplicationListener() {
		return listener;
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public Files getFiles() {
		return files;
	}

	@Override
	public Net getNet() {
		return net;
	}

	@Override
	public void log(String tag, String message) {
		if (logLevel >= LOG_INFO) logger.log(tag, message);
	}

	@Override
	public void log(String tag, String message, Throwable exception) {
		if (logLevel >= LOG_INFO) logger.log(tag, message, exception);
	}

	@Override
	public void error(String tag, String message) {
		if (logLevel >= LOG_ERROR) logger.error(tag, message);
	}

	@Override
	public void error(String tag, String message, Throwable exception) {
		if (logLevel >= LOG_ERROR) logger.error(tag, message, exception);
	}

	@Override
	public void debug(String tag, String message) {
		if (logLevel >= LOG_DEBUG) logger.debug(tag, message);
	}

	@Override
	public void debug(String tag, String message, Throwable exception) {
		if (logLevel >= LOG_DEBUG) logger.debug(tag, message, exception);
	}

	@Override
	public void setLogLevel(int logLevel) {
		this.logLevel = logLevel;
	}

	@Override
	public int getLogLevel() {
		return logLevel;
	}

	@Override
	public void setApplicationLogger(ApplicationLogger applicationLogger) {
		logger = applicationLogger;
	}

	@Override
	public ApplicationLogger getApplicationLogger() {
		return logger;
	}

	@Override
	public ApplicationType getType() {
		return ApplicationType.Android;
	}

	@Override
	public int getVersion() {
		return Build.VERSION.SDK_INT;
	}

	@Override
	public long getJavaHeap() {
		return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
	}

	@Override
	public long getNativeHeap() {
		return Debug.getNativeHeapAllocatedSize();
	}

	@Override
	public synchronized Preferences getPreferences(String name) {
		Preferences prefs = preferences.get(name);
		if (prefs == null) {
			// Kept through HeadlessPreferences in a file named after the preferences, not in
			// Android's SharedPreferences as the real backend does.
			prefs = new HeadlessPreferences(new HeadlessFileHandle(new File(getFilesDir(), name), FileType.Absolute));
			preferences.put(name, prefs);
		}
		return prefs;
	}

	@Override
	public Clipboard getClipboard() {
		// Null here; the real backend gives a clipboard object.
		return null;
	}

	@Override
	public void postRunnable(Runnable runnable) {
		synchronized (runnables) {
			runnables.add(runnable);
		}
	}

	@Override
	public void exit() {
		finish();
	}

	@Override
	public void addLifecycleListener(LifecycleListener lifecycleListener) {
		lifecycleListeners.add(lifecycleListener);
	}

	@Override
	public void removeLifecycleListener(LifecycleListener lifecycleListener) {
		lifecycleListeners.removeValue(lifecycleListener, true);
	}

	/** The screen's size from the display; time between frames from the main Looper's clock. */
	private class ScreenGraphics extends MockGraphics {
		final GL20 gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
				(proxy, method, args) -> {
					String name = method.getName();
					// Shader compile and link queries report success, and each glCreate or glGen
					// call returns handle 1, so the game's shaders and buffers appear to build.
					if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer) {
						int pname = (Integer) args[1];
						((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
					}
					Class<?> type = method.getReturnType();
					if (type == int.class) return name.startsWith("glCreate") || name.startsWith("glGen") ? 1 : 0;
					if (type == boolean.class) return false;
					if (type == float.class) return 0f;
					if (type == String.class) return "";
					return null;
				});
		float delta;

		@Override
		public int getWidth() {
			// Taken from the display, not from the view's surface size that the real backend
			// reports.
			return getResources().getDisplayMetrics().widthPixels;
		}

		@Override
		public int getHeight() {
			return getResources().getDisplayMetrics().heightPixels;
		}

		@Override
		public float getDeltaTime() {
			return delta;
		}

		@Override
		public GL20 getGL20() {
			return gl;
		}
	}

	/** Touches from the game's View, passed on to the input processor; tilt from the accelerometer. */
	private static class TouchInput extends MockInput implements SensorEventListener {
		private InputProcessor processor;
		private boolean touched;
		private int x, y;
		private float accelerometerX;

		/**
		 * Only one pointer: every event is reported as pointer 0, and multi-touch actions such as
		 * ACTION_POINTER_DOWN are ignored, unlike the real input.
		 */
		boolean onTouch(MotionEvent event) {
			x = (int) event.getX();
			y = (int) event.getY();
			switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					touched = true;
					if (processor != null) processor.touchDown(x, y, 0, Buttons.LEFT);
					break;
				case MotionEvent.ACTION_MOVE:
					if (processor != null) processor.touchDragged(x, y, 0);
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					touched = false;
					if (processor != null) processor.touchUp(x, y, 0, Buttons.LEFT);
					break;
			}
			return true;
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			// Only x is kept; the real input also keeps y and z.
			accelerometerX = event.values[0];
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public float getAccelerometerX() {
			return accelerometerX;
		}

		@Override
		public int getX() {
			return x;
		}

		@Override
		public int getX(int pointer) {
			return pointer == 0 ? x : 0;
		}

		@Override
		public int getY() {
			return y;
		}

		@Override
		public int getY(int pointer) {
			return pointer == 0 ? y : 0;
		}

		@Override
		public boolean isTouched() {
			return touched;
		}

		@Override
		public boolean isTouched(int pointer) {
			return pointer == 0 && touched;
		}

		@Override
		public void setInputProcessor(InputProcessor processor) {
			this.processor = processor;
		}

		@Override
		public InputProcessor getInputProcessor() {
			return processor;
		}
	}

	/** Answers reach the game on the network's thread, as on a phone; links open in a browser activity. */
	private class GameNet extends HeadlessNet {
		GameNet() {
			super(new HeadlessApplicationConfiguration());
		}

		@Override
		public boolean openURI(String URI) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URI)));
			return true;
		}
	}

	/** No speaker here: each sound logs the file it plays. */
	private static class LoggingAudio extends MockAudio {
		@Override
		public Sound newSound(FileHandle fileHandle) {
			return new MockSound() {
				@Override
				public long play() {
					Log.i("AndroidAudio", "play " + fileHandle.name());
					return 1;
				}
			};
		}
	}

	private static class AndroidLogger implements ApplicationLogger {
		@Override
		public void log(String tag, String message) {
			Log.i(tag, message);
		}

		@Override
		public void log(String tag, String message, Throwable exception) {
			Log.i(tag, message, exception);
		}

		@Override
		public void error(String tag, String message) {
			Log.e(tag, message);
		}

		@Override
		public void error(String tag, String message, Throwable exception) {
			Log.e(tag, message, exception);
		}

		@Override
		public void debug(String tag, String message) {
			Log.d(tag, message);
		}

		@Override
		public void debug(String tag, String message, Throwable exception) {
			Log.d(tag, message, exception);
		}
	}
}
