/*
 * Declares platform queries and callbacks for sign-in, connectivity, interstitials and game
 * events.
 */
package app.screen;

public interface PlatformServices {
	
	boolean isSignedIn();
	
    boolean isOnline();

    void showInterstitial();

    void onGameStart();

    void onGameOver();

    void onFifthGameOver();

}
