/*
 * Modal dialog that shows privacy and cookie links and records consent. The two link buttons open
 * URLs read from the localized bundle and do not close the dialog. Only the accept button,
 * registered with result "A", goes through result() and stores acceptance in PrivacyPrefs.
 * InternetDialog opens this dialog after internet use is accepted, when PrivacyPrefs is not yet
 * accepted.
 */
package ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import app.screen.MainGame;

import app.assets.GameAssets;
import app.assets.PrivacyPrefs;

public class PrivacyDialog extends Dialog {

    private MainGame game;

    public PrivacyDialog(String title, Skin skin, MainGame game) {
        super(title, skin);

        this.game = game;
        setScale(GameAssets.wallSegmentSize[0], GameAssets.wallSegmentSize[1]);

        setMovable(false);
        setOriginX(100f);
        // The origin is the pivot for the wallSegmentSize scaling above.
        setOriginY(30f);

        setModal(true);

        TextButton privacy = new TextButton(GameAssets.getInstance().getBundle().get("privacy_dialog_privacy_button"), skin, "default");

        privacy.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent changeEvent, Actor actor) {

                // The address is looked up in the bundle on each click rather than cached in the
                // constructor.
                Gdx.net.openURI(GameAssets.getInstance().getBundle().get("privacy_url"));
            }
        });
        getButtonTable().add(privacy);

        TextButton cookies = new TextButton(GameAssets.getInstance().getBundle().get("privacy_dialog_cookies_button"), skin, "default");

        cookies.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent changeEvent, Actor actor) {

                Gdx.net.openURI(GameAssets.getInstance().getBundle().get("cookies_url"));

            }
        });
        getButtonTable().add(cookies);



        // Because this button is registered through button(), pressing it calls result("A") and
        // then hides the dialog.
        button(GameAssets.getInstance().getBundle().get("privacy_dialog_accept_button"), "A");
    }

    @Override
    protected void result(Object object) {

        if (object.equals("A"))
            PrivacyPrefs.getInstance().accept();

        // The checks are independent, so any other result object leaves PrivacyPrefs unchanged.
        if (object.equals("N"))
            PrivacyPrefs.getInstance().decline();

    }
}
