package actors;

import app.assets.GameAssets;
import app.screen.MainGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * The game's logo, centred near the top. It starts transparent until a fade brings it in.
 */
public class TitleActor extends Actor {
    private MainGame screen;

    //# CREATION
    public TitleActor(MainGame screen) {
        this.screen = screen;

        this.show(this.screen.stage);
    }

    /**
     * Fades in over 0.4 s while rising by its own height to where it stands now.
     */
    public void fadeInAndRise() {
        // The target y is read before the shift, so the logo rises back to where show put it.
        float y = getY();
        this.setY(y - getHeight());
        // parallel runs the fade and the rise together over the same 0.4 s.
        this.addAction(Actions.parallel(Actions.fadeIn(0.4f), Actions.moveTo(getX(), y, 0.4f)));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r,color.g,color.b,color.a * parentAlpha);

        batch.draw(GameAssets.logo, getX(), getY(), getWidth(), getHeight());
    }

    public void show(Stage stage) {
        int[] dimension = GameAssets.logoSize;
        this.setSize(dimension[0], dimension[1]);
        // The top of the logo sits half a height below the screen top: a 100-high logo on a
        // 480-high screen gets y 330.
        this.setPosition(GameAssets.screenWidth/2 - getWidth()/2, GameAssets.screenHeight - getHeight()*1.5f);
        Color color = getColor();
        // Alpha 0 keeps the logo hidden until fadeInAndRise runs.
        this.setColor(color.r, color.g, color.b, 0f);

        stage.addActor(this);
    }
}
