package games;

/**
 * Answer to a sign-in request.
 */
public interface SignInCallback {

	void onSignedIn();

	/**
	 * The failure path, with no detail given.
	 */
	void onSignInFailed();

}
