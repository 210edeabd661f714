package app.screen;

/**
 * Sign-in hooks the game hands on to the platform.
 */
public interface Authenticator {

	/**
	 * Returns nothing, so success or failure has to reach the game some other way.
	 */
	void signIn();

	void signOut();

}
