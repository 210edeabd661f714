package actors;

import app.assets.GameAssets;
import app.screen.MainGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * The tilt hint under the "Tap to start game" label. It enters from the left, sits centred and
 * leaves to the right.
 */
public class FadingIconActor extends Actor {
    private MainGame screen;

    //# CREATION
    public FadingIconActor(MainGame screen) {
        this.screen = screen;

        this.show(this.screen.stage);
    }

    public void fadeInAndSlide() {
        this.addAction(Actions.fadeIn(0.4f));
        // Ends horizontally centred: a 200-wide icon on a 480-wide screen stops at x 140. Both
        // actions are added separately, so the fade and the slide run together.
        this.addAction(Actions.moveTo(GameAssets.screenWidth/2 - getWidth()/2, getY(), 0.4f));
    }

    public void fadeOutAndSlide() {
        this.addAction(Actions.fadeOut(0.4f));
        // Stops with its left edge on the right screen edge, so it ends fully off screen.
        this.addAction(Actions.moveTo(GameAssets.screenWidth, getY(), 0.4f));
    }

    /**
     * Snaps back to the left edge without animation, ready for the next fadeInAndSlide.
     */
    public void placeIcon() {
        this.setX(-getWidth());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r,color.g,color.b,color.a * parentAlpha);

        batch.draw(GameAssets.tiltImage, getX(), getY(), getWidth(), getHeight());
    }

    public void show(Stage stage) {
        int[] dimension = GameAssets.bannerSize;
        this.setSize(dimension[0], dimension[1]);
        // Starts just past the left edge, one and a half heights below the middle of the screen.
        this.setPosition(-getWidth(), GameAssets.screenHeight/2 - getHeight()*1.5f);
        Color color = getColor();
        // Alpha 0 keeps the icon hidden until fadeInAndSlide runs.
        this.setColor(color.r, color.g, color.b, 0f);

        stage.addActor(this);
    }
}
