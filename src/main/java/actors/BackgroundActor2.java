/*
 * Draws the first splash logo centred horizontally on the screen's stage, and skips drawing while
 * the owning screen's hidden flag is set. The constructor lays out a rectangle from the screen and
 * game-over sizes in GameAssets, then adds the actor to the stage. The position getters and
 * setters read and write that rectangle instead of the Actor's own fields. All layout fields are
 * static, so every instance shares one rectangle and the most recent constructor call resets it.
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

public class BackgroundActor2 extends Actor {
    private static Rectangle bounds;
    private static float worldWidth,worldHeight;
    private static int regionWidth,regionHeight;
    private MainGame screen;

    //# CREATION
    public BackgroundActor2(MainGame screen) {
        this.screen = screen;
        this.initLayout();

        this.show(this.screen.stage);
    }

    private static TextureRegion initLayout() {
        worldWidth = GameAssets.screenWidth;
        worldHeight = GameAssets.screenHeight;


        int[]dimension = GameAssets.gameOverSize;
        regionWidth = dimension[0];
        regionHeight = dimension[1];

        bounds = new Rectangle();
        // Centres the region; regionWidth/2 is integer division, so with a 480-wide world and a
        // 201-wide region x = 240 - 100 = 140.
        bounds.x = worldWidth/2 - regionWidth/2;
        // The bottom edge sits half the region's height above the stage bottom, regardless of
        // world height.
        bounds.y = regionHeight/2;
        bounds.width = regionWidth;
        bounds.height = regionHeight;



        return GameAssets.splashLogoFirst;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        // Scaling alpha by parentAlpha lets fades on a parent group reach this image.
        batch.setColor(color.r,color.g,color.b,color.a * parentAlpha);

        if(!screen.hidden) {
            batch.draw(GameAssets.splashLogoFirst, bounds.x, bounds.y, regionWidth, regionHeight);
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
        // Only the size is copied into the Actor, because getX and getY already answer from
        // bounds.
        this.setWidth(regionWidth);
        this.setHeight(regionHeight);


        stage.addActor(this);
    }
}
