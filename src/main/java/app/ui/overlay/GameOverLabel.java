/*
 * Shows a red "Game over" label that drops from the top edge to the screen centre while fading in,
 * then reports when it has finished. The constructor loads sizes from retryWindowSize, builds the
 * transparent label and parks it just above the screen on the stage. animateIn runs the drop, and
 * callers poll isAnimating and isAnimationDone.
 */
package app.ui.overlay;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.assets.GameAssets;
import app.screen.MainGame;

public class GameOverLabel {
    private MainGame screen;

    private static float screenWidth;
    private static float screenHeight;

    private Label gameOverLabel;

    private static int labelWidth;
    private static int labelHeight;

    private boolean animationDone = false;

    private boolean animating = false;

    public GameOverLabel(MainGame screen){
        this.screen = screen;
        loadLayout();
        createLabel();
        layoutLabel();
    }

    private void loadLayout(){
        screenWidth = GameAssets.screenWidth;
        screenHeight = GameAssets.screenHeight;
        labelWidth = GameAssets.retryWindowSize[0];
        labelHeight = GameAssets.retryWindowSize[1];

    }

    private void setLabelVisible(boolean isVisible){
        gameOverLabel.setVisible(isVisible);
    }

    public void createLabel(){
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = GameAssets.whiteFont;

        gameOverLabel = new Label("Game over",style);
        gameOverLabel.setFontScale(GameAssets.widthScale, GameAssets.heightScale);
        gameOverLabel.setAlignment(Align.top);
        setLabelVisible(true);
        gameOverLabel.setColor(1,0,0,0);
    }

    public boolean isAnimationDone(){
        return this.animationDone;
    }

    public boolean isAnimating(){
        return this.animating;
    }

    /**
     * Detaches the label from the stage, and its pending actions stop running with it.
     */
    public void removeLabel(){
        this.gameOverLabel.remove();
    }

    public void layoutLabel(){
        gameOverLabel.setWidth(labelWidth);
        gameOverLabel.setHeight(labelHeight);
        // y = screenHeight puts the label's bottom edge on the top edge of the screen, out of
        // view.
        gameOverLabel.setPosition((screenWidth / 2f) - (labelWidth/2), screenHeight);

        screen.stage.addActor(gameOverLabel);

        gameOverLabel.toFront();
    }

    /**
     * Runs two parallel branches of equal length: a 0.4 s delay, a 0.7 s tween and a 1 s hold. The
     * run action therefore fires 2.1 s after the call, once the label has sat centred for a
     * second. Nothing in this class sets animationDone back to false.
     */
    public void animateIn(){
        this.animating = true;
        this.gameOverLabel.addAction(
                Actions.parallel(
                        Actions.sequence(Actions.delay(0.4f), Actions.fadeIn(0.7f), Actions.delay(1f)),
                        Actions.sequence(Actions.delay(0.4f), Actions.moveTo((screenWidth / 2f) - (labelWidth/2), (screenHeight / 2f) - (labelHeight/2),  0.7f), Actions.delay(1f), Actions.run(new Runnable(){
                            @Override
                            public void run() {
                                animationDone = true;
                                animating = false;
                            }
                        }))
                )
        );
    }
}
