/*
 * Audio-on button sized from yellowCarSize that moves between x = -width (hidden) and x = width
 * (shown) at y = 0. The fade methods animate over 0.4 s. The snap methods use zero durations and
 * take effect on the stage's next act() rather than during the call.
 */
package buttons;

import app.assets.GameAssets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public class LeftSlideAltButton extends ImageButton {
	
	private static float anchorX, anchorY;
	private static int buttonWidth, buttonHeight;
	private boolean fadedIn = false, hidden = false;
	
	public LeftSlideAltButton (Stage stage) {
		super(GameAssets.getInstance().createAudioOnSkin());
		anchorX = GameAssets.screenWidth;
		anchorY = GameAssets.screenHeight;
		show(stage);
	}

	public void act(float delta) {
		super.act(delta);
	}
	
	public void fadeOutLeft() {
		this.addAction(Actions.fadeOut(0.4f));
		this.addAction(Actions.sequence(Actions.moveTo(0 - this.getWidth(), 0, 0.4f)));
	}
	
	public void snapLeft() {
		// A zero-length fade sets alpha to 0 at once, so no partial fade is visible.
		this.addAction(Actions.fadeOut(0.0f));
		this.addAction(Actions.sequence(Actions.moveTo(0 - this.getWidth(), 0, 0.0f)));
	}
	
	public void fadeInRight() {
		this.addAction(Actions.fadeIn(0.4f));
		// Width 80 ends at x = 80, one width from the left edge with a gap before it.
		this.addAction(Actions.sequence(Actions.moveTo(this.getWidth(), 0, 0.4f)));
	}

	public void snapRight() {
		this.addAction(Actions.fadeIn(0.0f));
		this.addAction(Actions.sequence(Actions.moveTo(this.getWidth(), 0, 0.0f)));
	}
	
	public void show(Stage stage) {
		Color color = getColor();
		setColor(color.r, color.g, color.b, 0f);
		
		buttonWidth = GameAssets.yellowCarSize[0];
		buttonHeight = GameAssets.yellowCarSize[1];
		setWidth(buttonWidth);
		setHeight(buttonHeight);

		setPosition(0 - getWidth(), 0);
		stage.addActor(this);
	}
}
