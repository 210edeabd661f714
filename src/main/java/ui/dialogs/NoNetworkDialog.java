/*
 * Modal dialog that tells the player there is no network. It has one exit button whose result "A"
 * calls game.signIn(). InternetDialog builds and shows it when its connectivity probe fails.
 */
package ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.screen.MainGame;

import app.assets.GameAssets;

public class NoNetworkDialog extends Dialog {

    private MainGame game;

    /**
     * Scales the dialog by GameAssets.cornerSize.
     */
    public NoNetworkDialog(String title, Skin skin, MainGame game) {
        super(title, skin);

        this.game = game;
        setScale(GameAssets.cornerSize[0], GameAssets.cornerSize[1]);

        setMovable(false);
        // Origin 88, 100 is the pivot for the cornerSize scaling.
        setOriginX(88f);
        setOriginY(100f);

        Label textarea = new Label(GameAssets.getInstance().getBundle().get("no_network_error_text"), skin, "default");
        textarea.setWrap(false);
        setModal(true);
        text(textarea);
        button(GameAssets.getInstance().getBundle().get("no_network_error_exit_button"), "A");

    }

    @Override
    protected void result(Object object) {

        // After result() returns, Dialog hides itself, so signing in also dismisses this dialog.
        if (object.equals("A"))
            game.signIn();
    }
}
