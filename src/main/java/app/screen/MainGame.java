package app.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;

import app.assets.BestScorePrefs;
import app.assets.GameAssets;
import app.assets.InternetPrefs;
import app.assets.WallBestScorePrefs;
import games.GamesService;
import games.SignInCallback;

/**
 * Owns the shared stage, camera and the flags that screens use to coordinate transitions.
 */
public class MainGame extends Game implements Authenticator {

	public Stage stage; // stage instance
	public OrthographicCamera camera;	// orthographic camera instance
	public float screenWidth;	// screen width
	public float screenHeight;	// screen height
	public MainGame instance; 	// instance of MainGame
	public Authenticator navigator; // interface
	public PlatformServices platform; // interface
	public Preferences2 storage; // interface
	private final GamesService loginService; // interface
	private boolean loggedIn = false; // hold bool loggedin
	public boolean ready = false; // hold bool ready
	public boolean switching = false; // hold bool switching
	public boolean showingMenu = false; // hold bool showingMenu
	public boolean showingGame = false; // hold bool showingGame
	public boolean menuActive = true; // hold bool menuActive
	public boolean pendingScreen = false; // hold bool pendingScreen
	/**
	 * busy and busy2 are shared guards. The menu's info button sets busy and clears busy2, and the
	 * start screen's play button does the reverse, so each accepts one tap per visit.
	 */
	public boolean busy = false; // hold bool busy
	public boolean busy2 = false; // hold bool busy2
	public boolean transitionLocked = false; // hold bool transitionLocked
	public boolean transitionDone = false; // hold bool transitionDone
	public boolean gameActive = false; // hold bool gameActive
	public boolean hidden = false; // hold bool hidden

	
	// Constructor
	public MainGame(Authenticator navigator, PlatformServices platform, Preferences2 storage, GamesService loginService) {
		this.navigator = navigator;
		this.platform = platform;
		this.storage = storage;
		this.loginService = loginService;
	}
	
	// Delegates sign-in to the navigator
    @Override
    public void signIn() {
        navigator.signIn();
    }

    // Delegates sign-out to the navigator
    @Override
    public void signOut() {
        navigator.signOut();
    }
    
    // Starts sign-in, creates the stage and camera, loads assets
    // and shows the splash screen
    public void create() {
    	this.instance = this;
		InternetPrefs.getInstance().decline();
    	// The runnable is empty and runs on the render thread at a later frame.
    	Gdx.app.postRunnable(new Runnable() { // post an empty task to the render thread
   	         @Override
   	         public void run() {
   	         }
   	    });
    	// Login
		GamesService loginService = this.getLoginService();
                
		// Sign-in completes through the callback, possibly after screens have already read
		// isLoggedIn. Until then loggedIn stays false.
		loginService.signIn(
                new SignInCallback() {
                    @Override
                    public void onSignedIn() {
                        loggedIn = true; // set loggedIn to true
                        System.out.println("L'utente è loggato!"); // debug
                    }
                    @Override
                    public void onSignInFailed() {
                        loggedIn = false; // set loggedIn to false
                        // A failed sign-in also signs out, leaving the login service in a
                        // signed-out state.
                        getLoginService().signOut(); // sign out
                        System.out.println("L'utente non è loggato."); // debug
                    }
		});

    	screenWidth = Gdx.graphics.getWidth(); // set screen width
		screenHeight = Gdx.graphics.getHeight(); // set screen height
		stage = new Stage(); // new stage
    	camera = new OrthographicCamera(); // orthographic camera
		// false keeps y pointing up, with the origin at the bottom-left, matching the stage
		// coordinates used by the screens.
		camera.setToOrtho(false, screenWidth, screenHeight); // orthographic projection
		camera.update();	// update camera
    	BestScorePrefs.reset();
    	WallBestScorePrefs.reset();
    	// The context is set before loadAssets so asset loading can reach this game.
    	GameAssets.gameContext = this;
		GameAssets.getInstance().loadAssets();
		super.setScreen(new SplashScreen(this)); // start with splash screen
    }
    
    // Disposes of the stage, the game and the current screen
    public void dispose () {
    	stage.dispose();
    	// Game.dispose hides the current screen first. The screen itself is then disposed
    	// explicitly.
    	super.dispose();
        this.getScreen().dispose();
	}
    
    // getter method loginService
    public GamesService getLoginService() {
        return loginService;
    }
    
    // getter method loggedIn
    public boolean isLoggedIn(){
    	return loggedIn;
    }	
    
    // Pauses the game
    public void pause() {
    	super.pause();
    }

    // Renders the game
    public void render() {
    	super.render();
    }
    
    // Resizes the current screen and the camera
    public void resize (int width, int height) {
    	super.resize(width, height);
    	camera.setToOrtho(false, width, height);
    }

    // Resumes the game
    public void resume() {
    	super.resume();
    }

}
