package actors;

import app.assets.GameAssets;
import app.screen.MainGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The pair of track borders, left and right, each a screen tall, scrolling down together.
 */
public class ScrollPair {

    public boolean ready = false;

    private MainGame screen;
    private Panel[] panels;

    public ScrollPair(MainGame screen) {
        this.screen = screen;
    }

    /**
     * Makes the panels on first use. Each use puts them on the stage behind the other actors, at
     * the top edge and shown, and marks the pair ready.
     */
    public void createPanels() {
        // Built on the first call only. Later calls reuse the same two panels.
        if (panels == null) {
            int width = GameAssets.getInstance().getTrailPartDimensions()[0];
            // The right panel is offset by one track-part width, so its right edge meets the
            // screen's right edge.
            panels = new Panel[] {new Panel(GameAssets.border, 0),
                    new Panel(GameAssets.secondBorder, GameAssets.screenWidth - width)};
        }
        for (Panel panel : panels) {
            // Added only when not already on this stage, then sent behind every other actor.
            if (panel.getStage() != screen.stage) {
                screen.stage.addActor(panel);
                panel.toBack();
            }
            panel.setFlag(true);
        }
        // y equal to screenHeight puts both panels just above the visible screen.
        setAllY(GameAssets.screenHeight);
        ready = true;
    }

    /**
     * createPanels must have run first, or panels is null here.
     */
    public void setAllY(float y) {
        for (Panel panel : panels) {
            panel.setY(y);
        }
    }

    public float getFirstY() {
        // The panels only ever move together, so the first one's y stands for the pair.
        return panels[0].getY();
    }

    public float getFirstHeight() {
        return panels[0].getHeight();
    }

    public void moveDown() {
        for (Panel panel : panels) {
            // The step is read from getTrailX on every call, so a change there takes effect on the
            // next move.
            panel.setY(panel.getY() - GameAssets.getInstance().getTrailX());
        }
    }

    public Panel getPanel(int i) {
        return panels[i];
    }

    /**
     * One border, drawn only while flagged.
     */
    public static class Panel extends Actor {
        private final TextureRegion region;
        private boolean flag = false;

        Panel(TextureRegion region, float x) {
            this.region = region;
            // A full screen tall. y is set later by setAllY.
            setBounds(x, 0, GameAssets.getInstance().getTrailPartDimensions()[0], GameAssets.screenHeight);
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            Color color = getColor();
            batch.setColor(color.r,color.g,color.b,color.a * parentAlpha);

            if (flag) {
                batch.draw(region, getX(), getY(), getWidth(), getHeight());
            }
        }
    }
}
