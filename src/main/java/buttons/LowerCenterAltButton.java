/*
 * Return-skin button sized from sparkSize, parked transparent just past the right edge at one
 * third of the screen height. fadeInFromCenter slides it to the middle of the right half, and
 * fadeOutToAnchor sends it back.
 */
package buttons;

import app.assets.GameAssets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public class LowerCenterAltButton extends ImageButton {
	
	private static float anchorX, anchorY;
	private static int buttonWidth, buttonHeight;
	private boolean fadedIn = false, hidden = false;
	
	public LowerCenterAltButton (Stage stage) {
		super(GameAssets.getInstance().createReturnSkin());
		anchorX = GameAssets.screenWidth;
		anchorY = GameAssets.screenHeight;
		// show() reads anchorX and anchorY, so they must be set first; on the first construction
		// they would still be 0.
		show(stage);
	}

	public void act(float delta) {
		super.act(delta);
	}
	
	public void fadeOutToAnchor() {
		this.addAction(Actions.fadeOut(0.4f));
		// Same spot as the parked start, so the button can be faded in again.
		this.addAction(Actions.sequence(Actions.moveTo(anchorX, anchorY / 3 - getHeight() / 2, 0.4f)));
	}
	
	public void fadeInFromCenter() {
		this.addAction(Actions.fadeIn(0.4f));
		// Uses the static buttonWidth from the last show(). Screen 480 and width 100 give 240 + 70
		// = 310, centring the button at 360, three quarters across.
		this.addAction(Actions.sequence(Actions.moveTo(anchorX / 2 + (anchorX / 2 - buttonWidth) / 2, anchorY / 3 - getHeight() / 2, 0.4f)));
	}
	
	public void show(Stage stage) {
		Color color = getColor();
		setColor(color.r, color.g, color.b, 0f);
		
		buttonWidth = GameAssets.sparkSize[0];
		buttonHeight = GameAssets.sparkSize[1];
		setWidth(buttonWidth);
		setHeight(buttonHeight);

		setPosition(anchorX, anchorY / 3 - getHeight() / 2);
		stage.addActor(this);
	}
}
