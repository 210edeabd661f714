package app.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import actors.BackgroundActor;
import actors.BackgroundActor2;
import actors.FloorActor;
import app.assets.GameAssets;

/**
 * First screen shown. It fades its art in and out, then opens the MenuScreen.
 */
public class SplashScreen implements Screen {
	
	private MainGame game;
	private BackgroundActor background; 
	private BackgroundActor2 title; 
	private FloorActor footer; 
	private boolean finished = false;

	// Constructor
	public SplashScreen(MainGame game) {
		this.game = game; // make instance of game
		background = new BackgroundActor(game); // constructor w/ game instance
		title = new BackgroundActor2(game); // constructor w/ game instance
		// Puts the title just above the centre. For example, with screenHeight 800 and a title 120
		// tall, y = 400 + 20 = 420.
		title.setY(GameAssets.screenHeight / 2f + (title.getHeight() / 6f));
		footer = new FloorActor(game); // constructor w/ game instance
		// Puts the footer's top edge at the centre. With a footer 60 tall, y = 400 - 60 = 340.
		footer.setY(GameAssets.screenHeight / 2f - (footer.getHeight()));
		this.game.stage.getRoot().setColor(0, 0, 0, 0);		
		// The timeline totals 5 seconds: 2s hidden, 0.5s fade-in, 2s shown, 0.5s fade-out.
		this.game.stage.getRoot().addAction(Actions.sequence(
				Actions.delay(2f), 
				Actions.fadeIn(0.5f), 
				Actions.delay(2f),
				Actions.fadeOut(0.5f), 
				Actions.run(new Runnable() {
					public void run () {
						// The action only sets flags. The switch is done in render, outside the
						// stage's act.
						finished = true;
						background.setVisible(false);
						title.setVisible(false);
						footer.setVisible(false);
					}
				})
				)
			);			
	}
	
	// Acts on the stage and draws stage
	private void drawStage() {
		game.stage.act(Gdx.graphics.getDeltaTime());
		game.stage.draw();  
	}

	// Empty method
	@Override
	public void dispose() {
	}
	
	// Empty method
	@Override
	public void hide() {	
	}

	// Empty method
	@Override
	public void pause() {
	}
	
	// Clears the screen with black
	// Clears the color buffer bit
	// Updates the camera
	// Sets projection matrix as camera
	// Draws the stage
	// If the animation has finished, then:
	// Finished is set to false
	// Switch to the MenuScreen
	@Override
	public void render(float delta) {
		// clear the screen
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
	    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT); 
	    // camera, sprite batch and draw the stage
	    game.camera.update();
	    game.stage.getBatch().setProjectionMatrix(game.camera.combined);
	    drawStage();	
	    if(finished) {
	    	// Cleared first so that only one MenuScreen is created.
	    	finished=false;
	    	game.setScreen(new MenuScreen(game)); // switch to Menu screen
	    }	
	}

	// Ensures viewport is in correct dimensions
	@Override
	public void resize(int width, int height) {
		game.stage.getViewport().update(width, height, true);
	}
	
	// Empty method
	@Override
	public void resume() {
	}
	
	// Empty method
	@Override
	public void show() {	
	}

}
