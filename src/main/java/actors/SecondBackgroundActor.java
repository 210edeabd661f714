/*
 * Draws the walls game-mode image as a square centred horizontally, a quarter of the way up the
 * screen, and only while the owning screen's menu is active. The constructor fills a static layout
 * rectangle from GameAssets and adds the actor to the screen's stage. scroll lowers that rectangle
 * by the trail step from the GameAssets singleton, and the position accessors read and write it
 * directly. Because the layout is static, every instance shares one rectangle and each new
 * instance puts it back to the starting place.
 */
package actors;

import app.assets.GameAssets;
import app.screen.MainGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class SecondBackgroundActor extends Actor {
    private static Rectangle bounds;
    private static float worldWidth,worldHeight;
    private static int regionWidth,regionHeight;
    private MainGame screen;

    //# CREATION
    public SecondBackgroundActor(MainGame screen) {
        this.screen = screen;
        initLayout();

        this.show(this.screen.stage);
    }


    private static TextureRegion initLayout() {
        worldWidth = GameAssets.screenWidth;
        worldHeight = GameAssets.screenHeight;
        // Both sides come from the first carRampSize entry, so the image is square.
        regionWidth = regionHeight = GameAssets.carRampSize[0];

        bounds = new Rectangle();
        // With a 480 world and a 101 region, integer division gives x = 240 - 50 = 190.
        bounds.x = worldWidth/2 - regionWidth/2;
        bounds.y = worldHeight/4;
        bounds.width = regionWidth;
        bounds.height = regionHeight;

        return  GameAssets.wallsGameMode;
    }


    public Rectangle getBounds() {
        return bounds;
    }
    public void scroll() {
        // One fixed trail step per call; there is no lower limit, so repeated calls keep moving it
        // below the screen.
        bounds.y -= GameAssets.getInstance().getTrailX();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r,color.g,color.b,color.a * parentAlpha);


            // Scrolling still changes the position while the menu is off; only drawing is skipped.
            if(screen.menuActive) {
                batch.draw(GameAssets.wallsGameMode, bounds.x, bounds.y, regionWidth, regionHeight);
            }
    }



    @Override
    public float getX() {
        return bounds.x;
    }

    @Override
    public float getY() {
        return bounds.y;
    }

    @Override
    public void setX(float x) {
        bounds.x = x;
    }

    @Override
    public void setY(float y) {
        bounds.y = y;
    }

    public void show(Stage stage) {
        // Copies the square size into the Actor, while position stays only in bounds.
        this.setWidth(regionWidth);
        this.setHeight(regionHeight);

        stage.addActor(this);
    }
}
