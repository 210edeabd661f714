package actors;

import app.assets.AudioPrefs;
import app.assets.GameAssets;
import app.screen.MainGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * The player's car, a quarter of the way up the screen. It moves sideways with the tilt, and dies
 * on a hit; then it fades out.
 */
public class PlayerActor extends Actor {
    private final Rectangle bounds = new Rectangle();
    private final TextureRegion region;
    private boolean active = false;
    private boolean dead = false;
    private boolean explosionComplete = false;
    private MainGame screen;

    //# CREATION
    public PlayerActor(MainGame screen) {
        this.screen = screen;
        // The car picture is chosen once per actor, so each new car can look different.
        this.region = GameAssets.getInstance().randomCarRegion();

        this.show(this.screen.stage);
    }

    /**
     * Shifts by minus the tilt, scaled to the screen, and keeps the car on screen.
     */
    public void move(float tilt) {
        // Tilt is subtracted, so a positive tilt moves the car left. The clamp keeps x within 0 to
        // screenWidth minus width, e.g. 0 to 430 for a 50-wide car on a 480-wide screen.
        setX(MathUtils.clamp(getX() - tilt * GameAssets.widthScale, 0, GameAssets.screenWidth - getWidth()));
    }

    /**
     * Tested only while the car is active and alive. A wall kills on any overlap. On the track the
     * car must lie within the rectangle's width: a tyre is narrower than the car, so touching it
     * kills, while a tyre window is the road.
     */
    public boolean collidesWith(Rectangle rect, boolean wall) {
        // Once dead, the car is never hit again, so the sound and the fade fire only once.
        if (!active || dead) return false;
        bounds.set(getX(), getY(), getWidth(), getHeight());
        if (!bounds.overlaps(rect)) return false;
        // Safe only when the car lies wholly within the rectangle's width: a car from x 100 to 150
        // in a window from 90 to 170 survives, and one from 80 to 130 dies.
        if (!wall && bounds.x >= rect.x && bounds.x + bounds.width <= rect.x + rect.width) return false;

        // Set before the sound and the fade, so any later call returns false at once.
        dead = true;
        if (AudioPrefs.getInstance().isEnabled()) {
            if (wall) {
                GameAssets.scourSound.play();
            } else {
                GameAssets.getInstance().getExplosionSound().play();
            }
        }
        // explosionComplete turns true only after the one-second fade has finished.
        this.addAction(Actions.sequence(Actions.fadeOut(1f), Actions.run(new Runnable() {
            @Override
            public void run() {
                explosionComplete = true;
            }
        })));
        return true;
    }

    public void stopSound() {
        GameAssets.scourSound.stop();
        GameAssets.getInstance().getExplosionSound().stop();
    }

    public boolean isExplosionComplete() {
        return explosionComplete;
    }

    public boolean isDead() {
        return dead;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r,color.g,color.b,color.a * parentAlpha);

        batch.draw(region, getX(), getY(), getWidth(), getHeight());
    }

    public void show(Stage stage) {
        int[] dimension = GameAssets.redCarSize;
        this.setSize(dimension[0], dimension[1]);
        // Centred across, a quarter of the screen height up.
        this.setPosition(GameAssets.screenWidth/2 - getWidth()/2, GameAssets.screenHeight/4);

        stage.addActor(this);
    }
}
