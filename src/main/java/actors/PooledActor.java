/*
 * Draws a tyre window strip wide enough to span a tyre plus a trail on each side, centred
 * horizontally and scrolled down from above the screen. The constructor computes the size and adds
 * the actor to the stage, but bounds is created only by resetBounds, so resetBounds must run
 * before the stage draws it or any position method runs. scroll moves it down one trail step per
 * call, and the flag decides whether it is drawn at all. As a Pool.Poolable, reset moves it back
 * to the top edge and marks it inactive.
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

public class PooledActor extends Actor implements Pool.Poolable {
    private Rectangle bounds;
    private float worldWidth,worldHeight;
    private int width,height;

    public  boolean active = false;
    private boolean flag = false;

    private MainGame screen;

    //# CREATION
    public PooledActor(MainGame screen) {
        this.screen = screen;
        this.initLayout();

        this.show(this.screen.stage);

    }

    private void initLayout() {
        this.worldWidth = GameAssets.screenWidth;
        this.worldHeight = GameAssets.screenHeight;

        // With a trail length of 100 and a 50-wide tyre, width = 2*100 + 50 = 250.
        this.width = (2 * GameAssets.trailLength) + GameAssets.tyreDimensions[0]  ;
        this.height = GameAssets.tyreDimensions[1];
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public PooledActor getSelf() {
        return this;
    }
    
    public void resetBounds() {
        // A fresh rectangle each time, so a Rectangle taken earlier from getBounds no longer
        // tracks this actor.
        bounds = new Rectangle();
        bounds.x = worldWidth/2 - width/2 ;
        // One unit above the top edge, so the strip starts fully off screen.
        bounds.y = worldHeight + 1;
        bounds.width = width;
        bounds.height = height;
    }

    public boolean isFlag() {
        return flag;
    }

    public void scroll() {
       bounds.y -= GameAssets.getInstance().getTrailX();
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r,color.g,color.b,color.a * parentAlpha);

        // Unflagged actors still scroll and keep bounds; only the image is skipped.
        if(isFlag()) {
            batch.draw(GameAssets.tyresWindow,bounds.x,bounds.y,width,height);
        }
    }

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
    public void reset() {
        // Uses worldHeight, not worldHeight + 1 as in resetBounds, so a reset actor sits exactly
        // on the top edge.
        this.setY(worldHeight);
        active = false;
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
