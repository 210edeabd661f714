package app.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

import actors.TitleActor;
import app.ui.overlay.CreditsPanel;
import buttons.LeftFadeButton;

/**
 * Title screen opened by the menu's info button. Its play button fades everything out and opens a
 * new MenuScreen.
 */
public class StartScreen implements Screen {
	
	private MainGame game;
	private CreditsPanel credits;
	private boolean pendingSetup = true;		// True until layout has run once
	private final Array items = new Array();
	public static TitleActor logo;				// Title actor shown on the start screen
	private LeftFadeButton playButton;	 		// Play button
	
	
	// Creates an instance of a StartScreen with a reference to the MainGame
	// Sets up the logo and fades it in
	// Sets up the play button
	// Creates the credits panel and fades in its labels
	// Fades in the stage
	public StartScreen(MainGame game) {
		this.game = game; // make instance of game
		// The stage is shared across screens, so each screen reclaims input when it is built.
		Gdx.input.setInputProcessor(game.stage); // receive events
		logo = new TitleActor(game); // constructor w/ game instance
		// Puts the logo half its height below the top edge. For example, with screenHeight 800 and
		// a logo 100 tall, y = 650.
		logo.setY(game.screenHeight - (logo.getHeight() * 1.5f)); // align w/height
		logo.addAction(Actions.fadeIn(0.4f));
		setupButton();
		credits = new CreditsPanel(game, logo);	// constructor w/ game & logo
		credits.fadeInLabels();					// fade in labels
		// Root alpha starts at zero so the fade-in below has something to animate. A fade-in from
		// full opacity would show nothing.
		this.game.stage.getRoot().setColor(0, 0, 0, 0);	// set transparent
		this.game.stage.getRoot().addAction(Actions.fadeIn(0.5f));
	}
	
	// Instantiates a new LeftFadeButton with a ClickListener
	// On release, unless a transition is already running:
	// Sets busy2 and resets busy
	// Fades out the button and the credits labels
	// Fades the stage out and in again
	// Then resets switching, sets menuActive, clears the stage
	// and switches to a new MenuScreen
	private void setupButton() {
		playButton = new LeftFadeButton(game.stage);
		playButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				// Returning true claims the touch. Without it, touchUp would never be delivered.
				return true;
			}

			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				// Ignore clicks while a transition is running
				if (game.busy2) return;
				// busy2 blocks repeated taps. Clearing busy lets the menu's info button accept a
				// tap on the next MenuScreen.
				game.busy2 = true;
				game.busy = false;
				playButton.fadeOutLeft();
				credits.fadeOutLabels();
				
				// This and the next two root actions run in parallel. Both sequences wait 0.4s for
				// the button and label fades before the stage fades.
				game.stage.getRoot().addAction(Actions.sequence(Actions.delay(0.4f), 
						Actions.fadeOut(0.5f), Actions.fadeIn(0.5f)));
				game.stage.getRoot().addAction(Actions.sequence(Actions.delay(0.4f), 
						Actions.fadeOut(0.5f), Actions.run(new Runnable() {
				public void run () {
					game.switching = false;
					game.menuActive = true;
					// The stage is shared, so its actors are cleared before the MenuScreen adds
					// its own.
					game.stage.clear(); // clear the stage
					game.setScreen(new MenuScreen(game));}}) ));	
				game.stage.getRoot().addAction(Actions.fadeIn(0.5f));
			}
		});
	}
	
	// One-time setup after the first render call.
	// Checks that layout runs once, using pendingSetup
	// Starts enter animations
	// Clears pendingSetup
	public void layoutOnce() {
		// Runs on the first render only, so the entry animation starts once the screen is actually
		// drawn.
		if (pendingSetup) {
			// Start initial enter animations
			playButton.fadeIn();	
			pendingSetup = false; 
		}
	}
	
	@Override
	public void dispose() {	
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	// Clears the screen
	// Acts on and draws the stage
	// Runs layout methods once
	@Override
	public void render(float delta) {
		// clear the screen
		Gdx.gl.glClearColor(0.6f, 0.6f, 0.6f, 1f);
	    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT); 
	    // camera, sprite batch and draw the stage
	    game.camera.update();
	    game.stage.getBatch().setProjectionMatrix(game.camera.combined);
	    // Stage actions are advanced here. The screen switch queued on the play button only fires
	    // through this call.
	    drawStage();
		// force a layout
		layoutOnce();
	}

	@Override
	public void resize(int width, int height) {
		// ensures viewport is in correct dimensions
		game.stage.getViewport().update(width, height, true);
	}
	
	@Override
	public void resume() {
	}

	@Override
	public void show() {
	}
	
	// Acts on and draws the stage
	private void drawStage() {
		game.stage.act(Gdx.graphics.getDeltaTime());
		game.stage.draw();  
	}

}
