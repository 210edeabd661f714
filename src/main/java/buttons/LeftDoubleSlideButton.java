/*
 * Info-skin button sized from violetCarSize that waits transparent just past the left edge at the
 * bottom (y = 0). It slides right to two widths while fading in, or back while fading out. Fade
 * and move are separate actions added together, so both run over the same 0.4 s.
 */
package buttons;

import app.assets.GameAssets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public class LeftDoubleSlideButton extends ImageButton {
	
	private static float anchorX, anchorY;
	private static int buttonWidth, buttonHeight;
	private boolean fadedIn = false, hidden = false;
	
	public LeftDoubleSlideButton (Stage stage) {
		super(GameAssets.getInstance().createInfoSkin());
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

	public void fadeInFarRight() {
		this.addAction(Actions.fadeIn(0.4f));
		// Width 80 ends at x = 160, a gap of two widths from the left edge.
		this.addAction(Actions.sequence(Actions.moveTo(this.getWidth() * 2, 0, 0.4f)));
	}

	public void show(Stage stage) {
		Color color = getColor();
		setColor(color.r, color.g, color.b, 0f);
		
		buttonWidth = GameAssets.violetCarSize[0];
		buttonHeight = GameAssets.violetCarSize[1];
		setWidth(buttonWidth);
		setHeight(buttonHeight);

		// x = -width puts the right edge exactly on the screen's left edge.
		setPosition(0 - getWidth(), 0);
		stage.addActor(this);
	}
}
