package buttons;

import app.assets.GameAssets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

/**
 * A button that slides in from the left of the screen with a fade effect.
 * Public methods allow it to fade out of the view and then fade back in.
 */
public class LeftSlideButton extends ImageButton {
	
	/**
	 * Static, so every instance shares these; each constructor overwrites them with the current
	 * screen size and asset size.
	 */
	private static float anchorX, anchorY;
	private static int buttonWidth, buttonHeight;
	/**
	 * Never read or written in this class.
	 */
	private boolean fadedIn = false, hidden = false;
	
	/**
	 * Constructs a new, hidden button and adds it to the stage.
	 * @param stage The stage to add this button to.
	 */
	public LeftSlideButton (Stage stage) {
		// The skin is built before show(), which sizes the button and reads the static anchors.
		super(GameAssets.getInstance().createAudioOffSkin());
		anchorX = GameAssets.screenWidth;
		anchorY = GameAssets.screenHeight;
		show(stage);
	}

	public void act(float delta) {
		super.act(delta);
	}
	
	/**
	 * Fades the button out of view to the left of the screen.
	 */
	public void fadeOutLeft() {
		addAction(Actions.fadeOut(0.4f));
		// Fade and move are separate actions that run in parallel, so both finish after 0.4
		// seconds.
		addAction(Actions.sequence(Actions.moveTo(0 - getWidth(), 0, 0.4f)));
	}
	
	/**
	 * Instantly moves the button out of view to the left of the screen.
	 */
	public void snapLeft() {
		addAction(Actions.fadeOut(0.0f));
		addAction(Actions.sequence(Actions.moveTo(0 - getWidth(), 0, 0.0f)));
	}
	
	/**
	 * Fades the button into view from the left of the screen.
	 */
	public void fadeInRight() {
		addAction(Actions.fadeIn(0.4f));
		// Ends one button width from the left edge, e.g. x = 80 for an 80-wide button, at y = 0.
		addAction(Actions.sequence(Actions.moveTo(getWidth(), 0, 0.4f)));
	}

	/**
	 * Instantly moves the button into view, one button width from the left edge of the screen.
	 */
	public void snapRight() {
		addAction(Actions.fadeIn(0.0f));
		addAction(Actions.sequence(Actions.moveTo(getWidth(), 0, 0.0f)));
	}
	
	/**
	 * Adds the button to the stage with an alpha of zero.
	 * @param stage The stage to be added to.
	 */
	public void show(Stage stage) {
		Color color = getColor();
		// Alpha starts at zero so the first fade-in is visible; RGB is kept.
		setColor(color.r, color.g, color.b, 0f);
		
		buttonWidth = GameAssets.greenCarSize[0];
		buttonHeight = GameAssets.greenCarSize[1];
		setWidth(buttonWidth);
		setHeight(buttonHeight);

		// Starts fully off-screen left, with its right edge at x = 0.
		setPosition(0 - getWidth(), 0);
		stage.addActor(this);
	}
}
