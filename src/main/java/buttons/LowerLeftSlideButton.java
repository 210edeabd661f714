/*
 * Play-skin button sized from arrowSize that slides between x = -width and the middle of the left
 * half, at one third of the screen height. It starts transparent and appears only after fadeIn.
 */
package buttons;

import app.assets.GameAssets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public class LowerLeftSlideButton extends ImageButton {
	
	private static float anchorX, anchorY;
	private static int buttonWidth, buttonHeight;
	private boolean fadedIn = false, hidden = false;
	
	public LowerLeftSlideButton (Stage stage) {
		super(GameAssets.getInstance().createPlaySkin());
		anchorX = GameAssets.screenWidth;
		anchorY = GameAssets.screenHeight;
		// Anchors are set first because show() reads anchorY.
		show(stage);
	}

	public void act(float delta) {
		super.act(delta);
	}
	
	public void fadeOutLeftLower() {
		this.addAction(Actions.fadeOut(0.4f));
		this.addAction(Actions.sequence(Actions.moveTo(-buttonWidth, anchorY / 3 - getHeight() / 2, 0.4f)));
	}
	
	public void fadeIn() {
		this.addAction(Actions.fadeIn(0.4f));
		// Width 100 on a 480 screen gives x = (240 - 100) / 2 = 70.
		this.addAction(Actions.sequence(Actions.moveTo((anchorX / 2 - buttonWidth) / 2, anchorY / 3 - getHeight() / 2, 0.4f)));
	}
	
	public void show(Stage stage) {
		Color color = getColor();
		setColor(color.r, color.g, color.b, 0f);
		
		buttonWidth = GameAssets.arrowSize[0];
		buttonHeight = GameAssets.arrowSize[1];
		setWidth(buttonWidth);
		setHeight(buttonHeight);

		// Left-half counterpart of the lower-centre buttons: both share y = anchorY/3 - height/2.
		setPosition(-buttonWidth, anchorY / 3 - getHeight() / 2);
		stage.addActor(this);
	}
}
