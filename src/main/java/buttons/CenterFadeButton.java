/*
 * Image button with the others-games skin, sized from GameAssets.wallSize. It starts transparent
 * and parked left of the screen, then fades in at the horizontal centre and fades back out to the
 * parked spot. The constructor must store the screen size before show() runs, because show()
 * positions from it.
 */
package buttons;

import app.assets.GameAssets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public class CenterFadeButton extends ImageButton {
	
	/**
	 * Static, so all instances share one screen size and each construction overwrites it.
	 */
	private static float anchorX, anchorY;
	private static int buttonWidth, buttonHeight;
	private boolean fadedIn = false, hidden = false;
	
	public CenterFadeButton (Stage stage) {
		super(GameAssets.getInstance().createOthersGamesSkin());
		anchorX = GameAssets.screenWidth;
		anchorY = GameAssets.screenHeight;
		show(stage);
	}

	public void act(float delta) {
		super.act(delta);
	}
	
	public void fadeOutToCenter() {
		this.addAction(
			Actions.sequence(Actions.fadeOut(0.4f),
			Actions.run(new Runnable() { 
				@Override
				public void run() {
					// The jump back runs only after the 0.4 s fade finishes, so the button
					// vanishes in place instead of sliding.
					setPosition(-anchorX / 2 - getWidth() / 2, anchorY / 2 - getHeight() / 2);
				}
		    })));
	}

	public void fadeInCenter() {
		// The position jump is instant and only alpha animates. Centre x is nudged right by 2.6%
		// of the width: screen 480 and width 100 give 240 - (50 - 2.6) = 192.6.
		this.setPosition(anchorX / 2 - (getWidth() / 2 - getWidth() * 0.026f), anchorY / 2 - getHeight() / 2);
		this.addAction(Actions.fadeIn(0.4f));
	}

	public void show(Stage stage) {
		Color color = getColor();
		setColor(color.r, color.g, color.b, 0f);
		
		buttonWidth = GameAssets.wallSize[0];
		buttonHeight = GameAssets.wallSize[1];
		setWidth(buttonWidth);
		setHeight(buttonHeight);

		// Parked x is -anchorX/2 - width/2; screen 480 and width 100 give -290, fully off the left
		// edge.
		setPosition(-anchorX / 2 - getWidth() / 2, anchorY / 2 - getHeight() / 2);
		stage.addActor(this);
	}
}
