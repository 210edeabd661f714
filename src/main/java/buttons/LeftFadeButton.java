/*
 * Small return-skin button sized from explosionSize that fades and slides between x = -width and
 * the bottom-left corner. It starts transparent and off-screen until fadeIn runs. Both fade
 * methods add an alpha action and a move action that run together for 0.4 s.
 */
package buttons;

import app.assets.GameAssets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public class LeftFadeButton extends ImageButton {
	
	/**
	 * Static: every construction rewrites these for all instances of this class.
	 */
	private static float anchorX, anchorY;
	private static int buttonWidth, buttonHeight;
	private boolean fadedIn = false, hidden = false;
	
	public LeftFadeButton (Stage stage) {
		super(GameAssets.getInstance().createReturnSmallSkin());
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
	
	public void fadeIn() {
		this.addAction(Actions.fadeIn(0.4f));
		this.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.4f)));
	}
	
	public void show(Stage stage) {
		Color color = getColor();
		setColor(color.r, color.g, color.b, 0f);
		
		buttonWidth = GameAssets.explosionSize[0];
		buttonHeight = GameAssets.explosionSize[1];
		setWidth(buttonWidth);
		setHeight(buttonHeight);

		// Off-screen start; calling fadeOutLeft at this point changes nothing visible.
		setPosition(0 - getWidth(), 0);
		stage.addActor(this);
	}
}
