/*
 * Modal dialog that asks the player to allow internet use. Choosing "A" starts an asynchronous
 * connectivity probe, records acceptance in InternetPrefs and opens PrivacyDialog if privacy has
 * not been accepted yet. Choosing "N" calls game.signIn(). The probe's result arrives later on a
 * network callback: any response marks game.storage online, and a failure posts a NoNetworkDialog
 * to the render thread.
 */
package ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.screen.MainGame;

import app.assets.GameAssets;
import app.assets.InternetPrefs;
import app.assets.PrivacyPrefs;

public class InternetDialog extends Dialog {

    private MainGame game;
    private NoNetworkDialog noNetworkDialog;

    public InternetDialog(String title, Skin skin, MainGame game) {
        super(title, skin);

        this.game = game;
        setScale(GameAssets.borderSize[0], GameAssets.borderSize[1]);

        setMovable(false);
        // The origin is the pivot scene2d uses for the scale set above, so changing it shifts
        // where the scaled dialog appears.
        setOriginX(98f);
        setOriginY(100f);
        Label textarea = new Label(GameAssets.getInstance().getBundle().get("internet_dialog_advise_text"), skin, "default");
        textarea.setWrap(false);
        setModal(true);
        text(textarea);
        // The strings "A" and "N" are the result objects that result() compares against. The exit
        // button reuses the no-network dialog's exit label.
        button(GameAssets.getInstance().getBundle().get("internet_dialog_advise_ACCEPT"), "A");
        button(GameAssets.getInstance().getBundle().get("no_network_error_exit_button"), "N");
    }

    @Override
    protected void result(Object object) {

        if (object.equals("A")) {

            // sendHttpRequest only queues the request and returns, so acceptance and the privacy
            // dialog follow at once, before the probe's outcome is known.
            checkInternetConnection();
            InternetPrefs.getInstance().accept();
            if (!PrivacyPrefs.getInstance().isAccepted()) {
                PrivacyDialog dialog = new PrivacyDialog(GameAssets.getInstance().getBundle().get("privacy_dialog_title"), GameAssets.getInstance().createDefaultSkin(), game);
                dialog.show(game.stage);
            }
        }

        if (object.equals("N")) {

            game.signIn();
        }
    }

    private void checkInternetConnection() {

        final Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
        httpRequest.setUrl("http://google.com");

        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {

            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {

                    // Any response counts as online, whatever its status code, because the status
                    // is never inspected.
                    game.storage.setOnline(true);

                }
            @Override
            public void failed(Throwable t) {
                // Runs on the network callback and hands the offline dialog to the render thread,
                // which shows it on game.stage.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        noNetworkDialog = new NoNetworkDialog(GameAssets.getInstance().getBundle().get("no_network_error_title"), GameAssets.getInstance().createDefaultSkin(), game);
                        noNetworkDialog.show(game.stage);
                    }
                });
            }
            // A cancelled request shows nothing and leaves the online flag as it was.
            @Override
            public void cancelled() {
            }
        });
    }

}
