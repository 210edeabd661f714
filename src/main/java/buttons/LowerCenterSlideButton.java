/*
 * Ranking-skin button sized from splashSize that slides between just past the right edge and the
 * middle of the right half, vertically centred on one third of the screen height. It starts
 * transparent.
 */
package buttons;

import app.assets.GameAssets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public class LowerCenterSlideButton extends ImageButton {
	
	private static float anchorX, anchorY;
	private static int buttonWidth, buttonHeight;
	private boolean fadedIn = false, hidden = false;
	
	public LowerCenterSlideButton (Stage stage) {
		super(GameAssets.getInstance().createRankingSkin());
		anchorX = GameAssets.screenWidth;
		anchorY = GameAssets.screenHeight;
		// Must follow the anchor assignments, since show() positions from anchorX and anchorY.
		show(stage);
	}

	public void act(float delta) {
		super.act(delta);
	}
	
	public void fadeOutToAnchor() {
		this.addAction(Actions.fadeOut(0.4f));
		this.addAction(Actions.sequence(Actions.moveTo(anchorX, anchorY / 3 - getHeight() / 2, 0.4f)));
	}
	
	public void fadeInFromCenter() {
		this.addAction(Actions.fadeIn(0.4f));
		// Screen 480 and width 100 give x = 310, so the button spans 310 to 410.
		this.addAction(Actions.sequence(Actions.moveTo(anchorX / 2 + (anchorX / 2 - buttonWidth) / 2, anchorY / 3 - getHeight() / 2, 0.4f)));
	}
	
	public void show(Stage stage) {
		Color color = getColor();
		setColor(color.r, color.g, color.b, 0f);
		
		buttonWidth = GameAssets.splashSize[0];
		buttonHeight = GameAssets.splashSize[1];
		setWidth(buttonWidth);
		setHeight(buttonHeight);

		// y = anchorY/3 - height/2; screen height 800 and button height 60 give about 236.7.
		setPosition(anchorX, anchorY / 3 - getHeight() / 2);
		stage.addActor(this);
	}
}
