/*
 * Shows a green "Your score" heading at three quarters of the scaled font size, which callers fade
 * in, fade out and reposition. createLabel centres it horizontally at the top edge using the size
 * it has right after construction. layoutLabel then resizes it to logoSize and adds it to the
 * stage.
 */
package app.ui.overlay;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.assets.GameAssets;
import app.screen.MainGame;

public class ScoreTitleLabel {
    private MainGame screen;

    private static float screenWidth;
    private static float screenHeight;

    private Label scoreLabel;

    private static int labelWidth;
    private static int labelHeight;

    public ScoreTitleLabel(MainGame screen){
        this.screen = screen;
        loadLayout();
        createLabel();
        layoutLabel();
    }

    private void loadLayout(){
        screenWidth = GameAssets.screenWidth;
        screenHeight = GameAssets.screenHeight;
        labelWidth = GameAssets.logoSize[0];
        labelHeight = GameAssets.logoSize[1];
    }

    private void setLabelVisible(boolean isVisible){
        scoreLabel.setVisible(isVisible);
    }

    public void createLabel(){
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = GameAssets.whiteFont;


        scoreLabel = new Label("Your score",style);
        scoreLabel.setFontScale(GameAssets.widthScale*0.75f, GameAssets.heightScale*0.75f);
        scoreLabel.setAlignment(Align.top);
        // Uses the label's size from before layoutLabel sets it to logoSize, so this x is centred
        // for that earlier width, not for the later one.
        scoreLabel.setPosition((GameAssets.screenWidth / 2f) - (scoreLabel.getWidth()/2f),GameAssets.screenHeight - scoreLabel.getHeight());
        setLabelVisible(true);
        scoreLabel.setColor(0,1,0,0);
    }

    public void fadeOut(){
        this.scoreLabel.addAction(Actions.fadeOut(0.4f));
    }

    /**
     * After layoutLabel has run, this reports logoSize[1] unless the label is resized later.
     */
    public float getLabelHeight(){
        return scoreLabel.getHeight();
    }

    public float getLabelWidth(){
        return scoreLabel.getWidth();
    }

    /**
     * Calls toFront before fading so the label draws above actors added to the stage after it.
     */
    public void showLabel(){
        this.scoreLabel.toFront();
        this.scoreLabel.addAction(
                Actions.fadeIn(0.4f)
        );
    }
    
    public void setLabelPosition(float x, float y){
        this.scoreLabel.setPosition(x,y);
    }

    public void layoutLabel(){
        scoreLabel.setWidth(labelWidth);
        scoreLabel.setHeight(labelHeight);

        screen.stage.addActor(scoreLabel);

        scoreLabel.toFront();
    }
}
