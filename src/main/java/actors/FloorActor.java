/*
 * Draws the second splash logo at the size given by infoSize, centred across the screen. The
 * constructor adds it to the stage at once, so the order in which actors are built decides the
 * order in which they are drawn.
 */
package actors;

import app.assets.GameAssets;
import app.screen.MainGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Draws the splash screen's second logo, centred horizontally; the splash places it under the
 * title.
 */
public class FloorActor extends Actor {
    private MainGame screen;

    //# CREATION
    public FloorActor(MainGame screen) {
        this.screen = screen;

        this.show(this.screen.stage);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r,color.g,color.b,color.a * parentAlpha);

        batch.draw(GameAssets.splashLogoSecond, getX(), getY(), getWidth(), getHeight());
    }

    public void show(Stage stage) {
        int[] dimension = GameAssets.infoSize;
        this.setSize(dimension[0], dimension[1]);
        // Only x is set here, so y stays at the Actor default of 0 until a caller places it. For a
        // 480-wide screen and a 200-wide logo, x is 240 - 100 = 140.
        this.setX(GameAssets.screenWidth/2 - getWidth()/2);

        stage.addActor(this);
    }
}
