/*
 * Draws a full-width wall strip that starts just above the screen and moves down by the trail step
 * each time scroll is called. The constructor sizes it to the world width and tyre height and adds
 * it to the stage; bounds exists only after resetBounds, which must come before drawing or any
 * position access. The active and done flags are public for the owner to drive, and a pool reset
 * clears both without moving the strip.
 */
package actors;

import app.assets.GameAssets;
import app.screen.MainGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Pool;

public class PooledScrollingActor extends Actor implements Pool.Poolable {

    private Rectangle bounds;
    private float worldWidth,worldHeight;
    private int width,height;

    public  boolean active = false;
    public boolean done = false;
    private boolean flag = false;

    private MainGame screen;

    public PooledScrollingActor(MainGame screen) {
        this.screen = screen;
        this.initLayout();
        this.show(this.screen.stage);
    }

    private void initLayout() {
        this.worldWidth = GameAssets.screenWidth;
        this.worldHeight = GameAssets.screenHeight;

        // The cast truncates, so a 480.7 world gives width 480.
        this.width = (int)this.worldWidth;
        this.height = GameAssets.tyreDimensions[1];
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public PooledScrollingActor getSelf() {
        return this;
    }

    public void resetBounds() {
        bounds = new Rectangle();
        // Full width leaves x at 0 for even widths; for 481, 240.5 - 240 = 0.5 because width/2 is
        // integer division.
        bounds.x = worldWidth/2 - width/2 ;
        bounds.y = worldHeight + 1;
        bounds.width = width;
        bounds.height = height;
    }

    public void scroll() {
        bounds.y -= GameAssets.getInstance().getTrailX();
    }

    public void setFlag(boolean flag) { this.flag = flag; }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r,color.g,color.b,color.a * parentAlpha);

        // Draws from bounds rather than the width and height fields, so any change to bounds
        // changes the drawn size.
        batch.draw(GameAssets.fullScreenWalls,bounds.x,bounds.y,bounds.width,bounds.height);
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
    public void reset() {
        // Position is left as is; the next user must call resetBounds or setY to place it again.
        active = false;
        done = false;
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
        this.setWidth(width);
        this.setHeight(height);

        stage.addActor(this);
    }

}
