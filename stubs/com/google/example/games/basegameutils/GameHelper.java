/*
 * Stand-in for the Play Games sample's GameHelper (a sign-in service, not rebuilt): sign-in
 * succeeds when asked and tells the listener; lifecycle calls are logged.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
	public static final int CLIENT_GAMES = 1;
	private static final String TAG = "GameHelper";

	private final GoogleApiClient apiClient = new GoogleApiClient();
	private GameHelperListener listener;
	private boolean signedIn;

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	/**
	 * Both arguments are ignored; the real helper keeps the activity and requested clients to
	 * build its API client in setup.
	 */
	public GameHelper(Activity activity, int clientsToUse) {
	}

	public void enableDebugLog(boolean enabled) {
	}

	public void setMaxAutoSignInAttempts(int max) {
	}

	public void setup(GameHelperListener listener) {
		this.listener = listener;
	}

	public void onStart(Activity activity) {
		Log.i(TAG, "start");
	}

	public void onStop() {
		Log.i(TAG, "stop");
	}

	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		Log.i(TAG, "activity result " + requestCode);
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	public GoogleApiClient getApiClient() {
		return apiClient;
	}

	public void beginUserInitiatedSignIn() {
		signedIn = true;
		listener.onSignInSucceeded();
	}

	public void signOut() {
		signedIn = false;
	}
}
