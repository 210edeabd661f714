/*
 * Shows the result board at backgroundSize, centred in both directions. It is hidden by alpha
 * rather than by removal: show sets alpha to 0, and fadeIn and fadeOut animate it over 0.4 s. The
 * actor stays on the stage and keeps drawing at whatever alpha it has.
 */
package actors;

import app.assets.GameAssets;
import app.screen.MainGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * The result board, centred on the screen. It starts transparent and fades in at game over.
 */
public class PanelImage extends Actor {
    private MainGame screen;

    //# CREATION
    public PanelImage(MainGame screen) {
        this.screen = screen;

        this.show(this.screen.stage);
    }

    public void fadeIn() {
        this.addAction(Actions.fadeIn(0.4f));
    }

    public void fadeOut() {
        this.addAction(Actions.fadeOut(0.4f));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r,color.g,color.b,color.a * parentAlpha);

        batch.draw(GameAssets.resultBoard, getX(), getY(), getWidth(), getHeight());
    }

    public void show(Stage stage) {
        int[] dimension = GameAssets.backgroundSize;
        this.setSize(dimension[0], dimension[1]);
        this.setPosition(GameAssets.screenWidth/2 - getWidth()/2, GameAssets.screenHeight/2 - getHeight()/2);
        Color color = getColor();
        // Starting at alpha 0 keeps the board invisible until fadeIn runs; GameTest checks that it
        // reaches alpha 1 after game over.
        this.setColor(color.r, color.g, color.b, 0f);

        stage.addActor(this);
    }
}
