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

    private MainGame listener;
    private NoNetworkDialog noNetworkDialog;

    /**
     * Asks for consent to use the network; "A" accepts and "N" goes straight to sign-in.
     */
    public InternetDialog(String title, Skin skin, MainGame g) {
        super(title, skin);
        float width = Gdx.graphics.getWidth();
        float height = Gdx.graphics.getHeight();

        listener = g;
        setScale(GameAssets.borderSize[0], GameAssets.borderSize[1]);
        width = getWidth();
        height = getHeight();
        width = getWidth() * GameAssets.borderSize[0];
        height = getHeight() * GameAssets.borderSize[1];

        float widthMod = GameAssets.borderSize[0];
        float heightMod = GameAssets.borderSize[1];
        setMovable(false);
        setOriginX(98f);
        setOriginY(100f);
        Label textarea = new Label(GameAssets.getInstance().getBundle().get("internet_dialog_advise_text"), skin, "default");
        textarea.setWrap(false);
        setModal(true);
        text(textarea);
        button(GameAssets.getInstance().getBundle().get("internet_dialog_advise_ACCEPT"), "A");
        button(GameAssets.getInstance().getBundle().get("no_network_error_exit_button"), "N");
    }

    @Override
    protected void result(Object object) {

        if (object.equals("A")) {

            // The request is asynchronous, so acceptance is saved before the check finishes.
            checkInternetConnection();
            InternetPrefs.getInstance().accept();
            // The privacy dialog opens only while privacy terms are not yet accepted, so it is not
            // shown again once accepted.
            if (!PrivacyPrefs.getInstance().isAccepted()) {
                PrivacyDialog dialog = new PrivacyDialog(GameAssets.getInstance().getBundle().get("privacy_dialog_title"), GameAssets.getInstance().createDefaultSkin(), listener);
                dialog.show(listener.stage);
            }
        }

        if (object.equals("N")) {

            listener.signIn();
        }
    }

    private void checkInternetConnection() {

        final Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
        // Any HTTP response, including an error status, counts as connectivity; only a transport
        // failure counts as offline.
        httpRequest.setUrl("http://google.com");

        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {

            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {

                    listener.storage.setOnline(true);

                }
            @Override
            public void failed(Throwable t) {
                // Runs on the network callback and hands the offline dialog to the render thread,
                // which shows it on listener.stage.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        noNetworkDialog = new NoNetworkDialog(GameAssets.getInstance().getBundle().get("no_network_error_title"), GameAssets.getInstance().createDefaultSkin(), listener);
                        noNetworkDialog.show(listener.stage);
                    }
                });
            }
            // A cancelled request leaves the availability flag unchanged.
            @Override
            public void cancelled() {
            }
        });
    }

}
