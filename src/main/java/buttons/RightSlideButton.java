/*
 * Button using the createTcfSkin skin, sized from tyreButtonSize, that slides between one width
 * past the right edge and flush with it, fading as it goes. Its y is 2.25 × its height. If it and
 * the lower-right button are both 40 high, this one's bottom (90) meets that one's top (50 + 40).
 */
package buttons;

import app.assets.GameAssets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public class RightSlideButton extends ImageButton {
	
	private static float anchorX, anchorY;
	private static int buttonWidth, buttonHeight;
	private boolean fadedIn = false, hidden = false;
	
	public RightSlideButton (Stage stage) {
		super(GameAssets.getInstance().createTcfSkin());
		anchorX = GameAssets.screenWidth;
		anchorY = GameAssets.screenHeight;
		show(stage);
	}

	public void act(float delta) {
		super.act(delta);
	}
	
	public void fadeOutRight() {
		this.addAction(Actions.fadeOut(0.4f));
		// Moves back to the parked x = anchorX + width while alpha drops over the same 0.4 s.
		this.addAction(Actions.sequence(Actions.moveTo(anchorX + this.getWidth(), (this.getHeight() / 2) * 4.5f, 0.4f)));
	}
	
	/**
	 * Fades the button into view at the right edge of the screen.
	 */
	public void fadeInLeft() {
		this.addAction(Actions.fadeIn(0.4f));
		this.addAction(Actions.sequence(Actions.moveTo(anchorX - this.getWidth(), (this.getHeight() / 2) * 4.5f, 0.4f)));
	}

	public void show(Stage stage) {
		Color color = getColor();
		setColor(color.r, color.g, color.b, 0f);
		
		buttonWidth = GameAssets.tyreButtonSize[0];
		buttonHeight = GameAssets.tyreButtonSize[1];
		setWidth(buttonWidth);
		setHeight(buttonHeight);

		// Height 40 gives y = 20 × 4.5 = 90.
		setPosition(anchorX + this.getWidth(), (this.getHeight() / 2) * 4.5f);
		stage.addActor(this);
	}
}
