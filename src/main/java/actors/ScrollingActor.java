/*
 * Each actor is one tyre of a fixed asset size that appears centred just above the screen and
 * moves down by the trail step every time scroll is called. The constructor reads the tyre size
 * and adds the actor to the stage, but bounds is only created by resetBounds, so that call must
 * precede drawing, size queries or position changes. The getters for position and size all answer
 * from bounds instead of the Actor's own fields.
 */
package actors;

import app.assets.GameAssets;
import app.screen.MainGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * This is the actor that represents tyres coming down
 */

public class ScrollingActor extends Actor {

    private Rectangle bounds;
    private float worldWidth,worldHeight;
    private int width,height;

    public  boolean active = false;
    private boolean flag = false;

    private MainGame screen;

    public ScrollingActor(MainGame screen) {
        this.screen = screen;
        this.initLayout();
        this.show(this.screen.stage);
    }

    private void initLayout() {
        this.worldWidth = GameAssets.screenWidth;
        this.worldHeight = GameAssets.screenHeight;

        // Index 0 is the width and index 1 the height.
        int dimension[] = GameAssets.tyreDimensions;
        this.width = dimension[0];
        this.height = dimension[1];
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public void resetBounds() {
        bounds = new Rectangle();
        // Integer division on width/2: with a 480 world and a 51-wide tyre, x = 240 - 25 = 215.
        bounds.x = worldWidth/2 - width/2 ;
        // Starts one unit above the top edge so no part is visible before the first scroll.
        bounds.y = worldHeight + 1;
        bounds.width = width;
        bounds.height = height;
    }

    public void scroll() {
        bounds.y -= GameAssets.getInstance().getTrailX();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r,color.g,color.b,color.a * parentAlpha);
        // Unlike the flagged actors, this one draws every frame once on the stage.
        batch.draw(GameAssets.tyre,bounds.x,bounds.y,bounds.width,bounds.height);
    }

    public void setFlag(boolean flag) { this.flag = flag; }

    @Override
    public float getHeight() {
        return bounds.height;
    }

    @Override
    public float getWidth() {
        return bounds.width;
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
        // The Actor's own size fields get the tyre size, while getWidth and getHeight keep
        // answering from bounds.
        this.setWidth(this.width);
        this.setHeight(this.height);

        stage.addActor(this);
    }
}
