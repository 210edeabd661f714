/*
 * Provides a green "!!! New record !!!" label, sized from settingsWindowSize, that callers place
 * and fade in or out. The constructor adds it to the stage transparent and without setting a
 * position, so it sits at the stage origin until setLabelPosition is called. getLabelWidth and
 * getLabelHeight expose its size for that placement.
 */
package app.ui.overlay;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.assets.GameAssets;
import app.screen.MainGame;

public class NewRecordLabel {
    private MainGame screen;

    private static float screenWidth;
    private static float screenHeight;

    private Label newRecordLabel;

    private static int labelWidth;
    private static int labelHeight;

    public NewRecordLabel(MainGame screen){
        this.screen = screen;
        loadLayout();
        createLabel();
        layoutLabel();
    }

    private void loadLayout(){
        screenWidth = GameAssets.screenWidth;
        screenHeight = GameAssets.screenHeight;
        labelWidth = GameAssets.settingsWindowSize[0];
        labelHeight = GameAssets.settingsWindowSize[1];
    }

    private void setLabelVisible(boolean isVisible){
        newRecordLabel.setVisible(isVisible);
    }

    public void createLabel(){
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = GameAssets.whiteFont;


        newRecordLabel = new Label("!!! New record !!!",style);
        newRecordLabel.setFontScale(GameAssets.widthScale, GameAssets.heightScale);
        newRecordLabel.setAlignment(Align.top);
        setLabelVisible(true);
        newRecordLabel.setColor(0,1,0,0);
    }

    public void fadeOut(){
        this.newRecordLabel.addAction(Actions.fadeOut(0.4f));
    }

    /**
     * Returns the height set in layoutLabel, from settingsWindowSize, unless the label is resized
     * later.
     */
    public float getLabelHeight(){
        return newRecordLabel.getHeight();
    }

    public float getLabelWidth(){
        return newRecordLabel.getWidth();
    }

    /**
     * Calls toFront first so the label draws above actors added after it, then fades alpha in over
     * 0.4 s.
     */
    public void showLabel(){
        this.newRecordLabel.toFront();
        this.newRecordLabel.addAction(
                Actions.fadeIn(0.4f)
        );
    }
    
    public void setLabelPosition(float x, float y){
        this.newRecordLabel.setPosition(x,y);
    }

    public void layoutLabel(){
        newRecordLabel.setWidth(labelWidth);
        newRecordLabel.setHeight(labelHeight);

        screen.stage.addActor(newRecordLabel);

        newRecordLabel.toFront();
    }
}
