/*
 * Draws the background texture stretched over the whole screen as a scene2d actor. The constructor
 * sizes it and adds it to the game's stage, and the stage then calls draw each frame with the
 * inherited alpha.
 */
package actors;

import app.assets.GameAssets;
import app.screen.MainGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Draws the splash screen's background over the whole screen.
 */
public class BackgroundActor extends Actor {
    private MainGame screen;

    //# CREATION
    public BackgroundActor(MainGame screen) {
        this.screen = screen;

        this.show(this.screen.stage);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        // Multiplying by parentAlpha lets a fade on a parent group dim the background as well.
        batch.setColor(color.r,color.g,color.b,color.a * parentAlpha);

        batch.draw(GameAssets.randomBackground, getX(), getY(), getWidth(), getHeight());
    }

    public void show(Stage stage) {
        this.setBounds(0, 0, GameAssets.screenWidth, GameAssets.screenHeight);

        stage.addActor(this);
    }
}
