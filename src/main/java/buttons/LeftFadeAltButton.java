/*
 * Settings-skin button sized from blueCarSize, parked transparent one width left of the screen at
 * y = 0. fadeIn slides it to the bottom-left corner and fadeOutLeft returns it. Alpha and movement
 * are two parallel 0.4 s actions.
 */
package buttons;

import app.assets.GameAssets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public class LeftFadeAltButton extends ImageButton {
	
	private static float anchorX, anchorY;
	private static int buttonWidth, buttonHeight;
	private boolean fadedIn = false, hidden = false;
	
	public LeftFadeAltButton (Stage stage) {
		super(GameAssets.getInstance().createSettingsSkin());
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
		// Ends at (0, 0), the bottom-left corner in stage coordinates.
		this.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.4f)));
	}
	
	public void show(Stage stage) {
		Color color = getColor();
		setColor(color.r, color.g, color.b, 0f);
		
		buttonWidth = GameAssets.blueCarSize[0];
		buttonHeight = GameAssets.blueCarSize[1];
		setWidth(buttonWidth);
		setHeight(buttonHeight);

		// Width 80 gives x = -80, so the button starts just out of view.
		setPosition(0 - getWidth(), 0);
		stage.addActor(this);
	}
}
