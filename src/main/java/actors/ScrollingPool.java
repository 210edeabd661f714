/*
 * Groups a pair of tyre actors taken from the GameAssets singleton and marks the pair and both
 * tyres active. As a Pool.Poolable, reset moves both tyres to the screen's top edge and marks
 * everything inactive.
 */
package actors;

import app.assets.GameAssets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Pool;

public class ScrollingPool implements Pool.Poolable {

    private ScrollingActor [] actors;

    /**
     * Read from Gdx.graphics when the object is built, so the graphics backend must already exist.
     */
    private float screenWidth = Gdx.graphics.getWidth();
    private float screenHeight = Gdx.graphics.getHeight();

    public boolean active = false;


    public ScrollingPool() {
        this.createActors();
    }

    public void createActors() {
        // Replaces any earlier pair; tyres from a previous call are not returned here.
        this.actors = new ScrollingActor[2];

        actors[0] = GameAssets.getInstance().obtainTyre();
        actors[0].active = true;

        actors[1]  = GameAssets.getInstance().obtainTyre();
        actors[1].active = true;
        this.active = true;
    }

    @Override
    public void reset() {
        // Uses the backbuffer height from Gdx.graphics, not GameAssets.screenHeight as the actors'
        // own layout does.
        actors[0].setY(screenHeight);
        actors[0].active = false;

        actors[1].setY(screenHeight);
        actors[1].active = false;

        this.active = false;
    }
}
