/*
 * Drives a green "Get ready!" prompt that rises through the screen. It starts just below the
 * bottom edge; fadeInCenter lifts it to the centre, fadeOutUp carries it above the top edge while
 * fading it out, and hideBelow snaps it back so the cycle can repeat. Its sizes come from
 * rankingWindowSize.
 */
package app.ui.overlay;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.assets.GameAssets;
import app.screen.MainGame;

public class ReadyLabel {
    private MainGame screen;

    private static float screenWidth;
    private static float screenHeight;

    private Label readyLabel;

    private static int labelWidth;
    private static int labelHeight;

    public ReadyLabel(MainGame screen){
        this.screen = screen;
        loadLayout();
        createLabel();
        layoutLabel();
    }

    private void loadLayout(){
        screenWidth = GameAssets.screenWidth;
        screenHeight = GameAssets.screenHeight;
        labelWidth = GameAssets.rankingWindowSize[0];
        labelHeight = GameAssets.rankingWindowSize[1];

    }

    private void setLabelVisible(boolean isVisible){
        readyLabel.setVisible(isVisible);
    }

    public void createLabel(){
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = GameAssets.whiteFont;

        readyLabel = new Label("Get ready!",style);
        readyLabel.setFontScale(GameAssets.widthScale, GameAssets.heightScale);
        readyLabel.setAlignment(Align.top);
        setLabelVisible(true);
        readyLabel.setColor(0,1,0,0);
    }

    public void fadeOutUp(){
        // The fade and the move are separate actions, so they run together over 0.4 s. The target
        // y = screenHeight + labelHeight leaves a full label height of gap above the screen.
        this.readyLabel.addAction(Actions.fadeOut(0.4f));
        this.readyLabel.addAction(
                Actions.moveTo((screenWidth / 2f) - (labelWidth/2), screenHeight + labelHeight,  0.4f)
        );
    }

    public void fadeInCenter(){
        this.readyLabel.addAction(Actions.fadeIn(0.4f));
        this.readyLabel.addAction(
                Actions.moveTo((screenWidth / 2f) - (labelWidth/2), (screenHeight / 2f) - (labelHeight/2),  0.4f)
        );
    }

    public void hideBelow(){
        // An instant jump back to the starting position. Alpha is not touched, so the label stays
        // unseen only if a fade-out has already completed.
        this.readyLabel.setPosition((screenWidth / 2f) - (labelWidth/2), -labelHeight);
    }

    public void layoutLabel(){
        readyLabel.setWidth(labelWidth);
        readyLabel.setHeight(labelHeight);
        readyLabel.setPosition((screenWidth / 2f) - (labelWidth/2), -labelHeight);

        screen.stage.addActor(readyLabel);

        readyLabel.toFront();
    }
}
