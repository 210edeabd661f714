/*
 * Drives a red "Tap to start game" prompt from left to right across the vertical centre. It waits
 * off the left edge; fadeInCenter slides it to the centre, slideOutRight fades it out while moving
 * it right, and moveOffLeft snaps it back to the start. Its sizes come from roadSize.
 */
package app.ui.overlay;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.assets.GameAssets;
import app.screen.MainGame;

public class TapToStartLabel {
    private MainGame screen;

    private static float screenWidth;
    private static float screenHeight;

    private Label tapToStartLabel;

    private static int labelWidth;
    private static int labelHeight;

    public TapToStartLabel(MainGame screen){
        this.screen = screen;
        loadLayout();
        createLabel();
        layoutLabel();
    }

    private void loadLayout(){
        screenWidth = GameAssets.screenWidth;
        screenHeight = GameAssets.screenHeight;
        labelWidth = GameAssets.roadSize[0];
        labelHeight = GameAssets.roadSize[1];
    }

    private void setLabelVisible(boolean isVisible){
        tapToStartLabel.setVisible(isVisible);
    }

    public void createLabel(){
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = GameAssets.whiteFont;

        tapToStartLabel = new Label("Tap to start game",style);
        tapToStartLabel.setFontScale(GameAssets.widthScale, GameAssets.heightScale);
        tapToStartLabel.setAlignment(Align.top);
        setLabelVisible(true);
        tapToStartLabel.setColor(1,0,0,0);
    }

    public void slideOutRight(){
        this.tapToStartLabel.addAction(Actions.fadeOut(0.4f));
        // The target x = screenWidth places the label's left edge on the right screen edge. Fading
        // to alpha 0 over the same 0.4 s hides it as it arrives.
        this.tapToStartLabel.addAction(
                Actions.moveTo(screenWidth, (screenHeight / 2f) - (labelHeight/2),  0.4f)
        );
    }

    public void fadeInCenter(){
        this.tapToStartLabel.addAction(Actions.sequence(Actions.fadeIn(0.4f)));
        this.tapToStartLabel.addAction(
                Actions.moveTo((screenWidth / 2f) - (labelWidth/2), (screenHeight / 2f) - (labelHeight/2),  0.4f)
        );
    }

    public void moveOffLeft(){
        this.tapToStartLabel.setPosition(-labelWidth, (screenHeight / 2f) - (labelHeight/2));
    }

    public void layoutLabel(){
        tapToStartLabel.setWidth(labelWidth);
        tapToStartLabel.setHeight(labelHeight);
        // With screenHeight 1920 and labelHeight 200, y = 960 - 100 = 860. Every position in this
        // class uses the same y, so the label stays vertically centred.
        tapToStartLabel.setPosition(-labelWidth, (screenHeight / 2f) - (labelHeight/2));

        screen.stage.addActor(tapToStartLabel);

        tapToStartLabel.toFront();
    }
}
