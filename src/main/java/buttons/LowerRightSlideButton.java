/*
 * Privacy-skin button sized from scoreButtonSize that waits transparent one full width beyond the
 * right edge. fadeInLeftLower slides it in flush with the right edge, and fadeOutRightLower sends
 * it back. Its y depends only on its own height, not the screen.
 */
package buttons;

import app.assets.GameAssets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public class LowerRightSlideButton extends ImageButton {
	
	private static float anchorX, anchorY;
	private static int buttonWidth, buttonHeight;
	private boolean fadedIn = false, hidden = false;
	
	public LowerRightSlideButton (Stage stage) {
		super(GameAssets.getInstance().createPrivacySkin());
		anchorX = GameAssets.screenWidth;
		anchorY = GameAssets.screenHeight;
		show(stage);
	}

	public void act(float delta) {
		super.act(delta);
	}
	
	public void fadeOutRightLower() {
		this.addAction(Actions.fadeOut(0.4f));
		// Returns to anchorX + width, the parked spot, not merely to the edge.
		this.addAction(Actions.sequence(Actions.moveTo(anchorX + this.getWidth(), (this.getHeight() / 2) * 2.5f, 0.4f)));
	}
	
	public void fadeInLeftLower() {
		this.addAction(Actions.fadeIn(0.4f));
		// Screen 480 and width 60 give x = 420, so the right edge meets the screen edge.
		this.addAction(Actions.sequence(Actions.moveTo(anchorX - this.getWidth(), (this.getHeight() / 2) * 2.5f, 0.4f)));
	}
	
	public void show(Stage stage) {
		Color color = getColor();
		setColor(color.r, color.g, color.b, 0f);
		
		buttonWidth = GameAssets.scoreButtonSize[0];
		buttonHeight = GameAssets.scoreButtonSize[1];
		setWidth(buttonWidth);
		setHeight(buttonHeight);

		// y = 1.25 × height; height 40 gives 50.
		setPosition(anchorX + getWidth(), (this.getHeight() / 2) * 2.5f);
		stage.addActor(this);
	}
}
