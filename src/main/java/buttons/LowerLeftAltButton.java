/*
 * Retry-skin button sized from smokeSize, parked transparent one width left of the screen at one
 * third of the screen height. fadeInCenterLower slides it to the middle of the left half,
 * mirroring the lower-centre buttons.
 */
package buttons;

import app.assets.GameAssets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public class LowerLeftAltButton extends ImageButton {
	
	private static float anchorX, anchorY;
	private static int buttonWidth, buttonHeight;
	private boolean fadedIn = false, hidden = false;
	
	public LowerLeftAltButton (Stage stage) {
		super(GameAssets.getInstance().createRetrySkin());
		anchorX = GameAssets.screenWidth;
		anchorY = GameAssets.screenHeight;
		// show() uses anchorY for the height, so the anchors are stored before it runs.
		show(stage);
	}

	public void act(float delta) {
		super.act(delta);
	}
	
	public void fadeOutLeftLower() {
		this.addAction(Actions.fadeOut(0.4f));
		this.addAction(Actions.sequence(Actions.moveTo(-buttonWidth, anchorY / 3 - getHeight() / 2, 0.4f)));
	}
	
	public void fadeInCenterLower() {
		this.addAction(Actions.fadeIn(0.4f));
		// Screen 480 and width 100 give x = 70, centring the button at 120, one quarter across.
		this.addAction(Actions.sequence(Actions.moveTo((anchorX / 2 - buttonWidth) / 2, anchorY / 3 - getHeight() / 2, 0.4f)));
	}
	
	public void show(Stage stage) {
		Color color = getColor();
		setColor(color.r, color.g, color.b, 0f);
		
		buttonWidth = GameAssets.smokeSize[0];
		buttonHeight = GameAssets.smokeSize[1];
		setWidth(buttonWidth);
		setHeight(buttonHeight);

		// Uses the static buttonWidth just set above, which equals getWidth() at this point.
		setPosition(-buttonWidth, anchorY / 3 - getHeight() / 2);
		stage.addActor(this);
	}
}
