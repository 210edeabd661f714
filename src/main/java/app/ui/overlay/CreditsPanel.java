/*
 * Builds a credits screen of eleven text labels on the shared stage, stacked downward beneath an
 * anchor actor, and slides them in and out as a group. The constructor reads sizes from
 * GameAssets, creates every label fully transparent, then places each one off-screen to the left
 * or right and adds it to the stage. fadeInLabels and fadeOutLabels later animate the labels to a
 * centred column and back out. Two labels react to taps: the privacy text opens a dialog, and the
 * cookies text runs a network probe that either marks storage online or shows a no-network dialog.
 */
package app.ui.overlay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import app.assets.GameAssets;
import app.screen.MainGame;
import actors.TitleActor;
import ui.dialogs.NoNetworkDialog;
import ui.dialogs.PrivacyDialog;

/**
 * Must be constructed only after screen.stage exists, because the constructor adds every label to
 * it.
 */
public class CreditsPanel {
    private MainGame screen;
    private TitleActor anchor;

    /**
     * Static, so all instances share these values; each constructor call re-reads them in
     * loadLayout before any label is built or placed.
     */
    private static float screenWidth;
    private static float screenHeight;

    private Label creditsTitle;
    private Label versionTitle;
    private Label appVersionLabel;
    private Label graphicsTitle;
    private Label graphicsText;
    private Label soundsTitle;
    private Label soundsText;
    private Label privacyTitle;
    private Label privacyText;
    private Label cookiesTitle;
    private Label cookiesText;

    /**
     * Box size shared by every label, taken from retryWindowSize. labelWidth is an int, so
     * labelWidth/2 below truncates: 601 gives 300.
     */
    private static int labelWidth;
    private static int labelHeight;

    private boolean transitionDone = false;

    private boolean transitionRunning = false;

    private NoNetworkDialog errorDialog;

    /**
     * Order matters: sizes must be loaded before layout, and the labels must exist before
     * layoutLabels reads their positions and adds them to screen.stage.
     */
    public CreditsPanel(MainGame screen, TitleActor anchor) {
        this.screen = screen;
        this.anchor = anchor;
        loadLayout();
        createLabels();
        layoutLabels();
    }

    // Requests a known host to find out whether the device is online.
    private void checkNetwork(){
        // A plain GET. The listener below only cares whether any response arrives, not its status
        // or body.
        Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
        request.setUrl("http://google.com");
        Net.HttpResponseListener responseListener = new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                // Any response, including an error status code, counts as online. This callback
                // runs off the render thread, so it only sets a flag and builds no UI.
                screen.storage.setOnline(true);
            }

            @Override
            public void failed(Throwable t) {
                // Built and shown on the render thread. The stored reference is replaced on
                // every failed tap, so only the most recent dialog is kept.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // The title comes from the bundle key no_network_error_title, and a new
                        // default skin is created on each failure.
                        errorDialog = new NoNetworkDialog(GameAssets.getInstance().getBundle().get("no_network_error_title"), GameAssets.getInstance().createDefaultSkin(),screen);
                        errorDialog.show(screen.stage);
                    }
                });
            }

            // A cancelled request leaves the online flag and the screen untouched.
            @Override
            public void cancelled() {

            }
        };
        // Returns at once, and one of the callbacks fires later, so checkNetwork reports nothing
        // to its caller.
        Gdx.net.sendHttpRequest(request, responseListener);
    }

    /**
     * Copies the GameAssets sizes into the static fields. With screenWidth 1080 and a label width
     * of 600, centred labels later land at x = 540 - 300 = 240.
     */
    private void loadLayout(){
        screenWidth = GameAssets.screenWidth;
        screenHeight = GameAssets.screenHeight;
        labelWidth = GameAssets.retryWindowSize[0];
        labelHeight = GameAssets.retryWindowSize[1];

    }

    /**
     * Changes visibility only. The labels start with alpha 0, so making them visible does not show
     * them until a fade raises alpha.
     */
    private void setLabelsVisible(boolean isVisible){
        creditsTitle.setVisible(isVisible);
        versionTitle.setVisible(isVisible);
        appVersionLabel.setVisible(isVisible);
        graphicsTitle.setVisible(isVisible);
        graphicsText.setVisible(isVisible);
        soundsTitle.setVisible(isVisible);
        soundsText.setVisible(isVisible);
        privacyTitle.setVisible(isVisible);
        privacyText.setVisible(isVisible);
        cookiesTitle.setVisible(isVisible);
        cookiesText.setVisible(isVisible);
    }

    /**
     * Builds every label from bundle keys with one shared style holding GameAssets.whiteFont. Font
     * scales step down by role: 0.76 for the heading, 0.66 for section titles and 0.56 for body
     * text, each multiplied by the per-axis screen scale.
     */
    public void createLabels(){
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = GameAssets.whiteFont;

        creditsTitle = new Label(GameAssets.getInstance().getBundle().get("credits_title"),style);
        creditsTitle.setFontScale(GameAssets.widthScale*0.76f, GameAssets.heightScale*0.76f);
        creditsTitle.setAlignment(Align.top);
        // Red with alpha 0, so the label is drawn fully transparent until fadeIn animates alpha to
        // 1. Titles use red and body labels use green throughout.
        creditsTitle.setColor(1,0,0,0);

        versionTitle = new Label(GameAssets.getInstance().getBundle().get("version_title"),style);
        versionTitle.setFontScale(GameAssets.widthScale*0.66f, GameAssets.heightScale*0.66f);
        versionTitle.setAlignment(Align.top);
        versionTitle.setColor(1,0,0,0);

        appVersionLabel = new Label(GameAssets.getInstance().getBundle().get("app_version_name"),style);
        appVersionLabel.setFontScale(GameAssets.widthScale*0.56f, GameAssets.heightScale*0.56f);
        appVersionLabel.setAlignment(Align.top);
        appVersionLabel.setColor(0,1,0,0);
        
        graphicsTitle = new Label(GameAssets.getInstance().getBundle().get("graphics_title"),style);
        graphicsTitle.setFontScale(GameAssets.widthScale*0.66f, GameAssets.heightScale*0.66f);
        graphicsTitle.setAlignment(Align.top);
        graphicsTitle.setColor(1,0,0,0);

        graphicsText = new Label(GameAssets.getInstance().getBundle().get("graphics_text"),style);
        graphicsText.setFontScale(GameAssets.widthScale*0.56f, GameAssets.heightScale*0.56f);
        graphicsText.setAlignment(Align.top);
        graphicsText.setColor(0,1,0,0);

        soundsTitle = new Label(GameAssets.getInstance().getBundle().get("sounds_title"),style);
        soundsTitle.setFontScale(GameAssets.widthScale*0.66f, GameAssets.heightScale*0.66f);
        soundsTitle.setAlignment(Align.top);
        soundsTitle.setColor(1,0,0,0);

        soundsText = new Label(GameAssets.getInstance().getBundle().get("sounds_text"),style);
        soundsText.setFontScale(GameAssets.widthScale*0.56f, GameAssets.heightScale*0.56f);
        soundsText.setAlignment(Align.top);
        soundsText.setColor(0,1,0,0);

        privacyTitle = new Label(GameAssets.getInstance().getBundle().get("privacy_title"),style);
        privacyTitle.setFontScale(GameAssets.widthScale*0.66f, GameAssets.heightScale*0.66f);
        privacyTitle.setAlignment(Align.top);
        privacyTitle.setColor(1,0,0,0);

        privacyText = new Label(GameAssets.getInstance().getBundle().get("privacy_text"),style);
        privacyText.setFontScale(GameAssets.widthScale*0.56f, GameAssets.heightScale*0.56f);
        privacyText.setAlignment(Align.top);
        privacyText.setColor(0,1,0,0);
        // Each tap builds and shows a new PrivacyDialog on screen.stage with its own default skin.
        // Earlier dialogs are not tracked here.
        privacyText.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                PrivacyDialog dialog = new PrivacyDialog(GameAssets.getInstance().getBundle().get("privacy_dialog_title"), GameAssets.getInstance().createDefaultSkin(), screen);
                dialog.show(screen.stage);
            }
        });

        cookiesTitle = new Label(GameAssets.getInstance().getBundle().get("cookies_title"),style);
        cookiesTitle.setFontScale(GameAssets.widthScale*0.66f, GameAssets.heightScale*0.66f);
        cookiesTitle.setAlignment(Align.top);
        cookiesTitle.setColor(1,0,0,0);

        cookiesText = new Label(GameAssets.getInstance().getBundle().get("cookies_text"),style);
        cookiesText.setFontScale(GameAssets.widthScale*0.56f, GameAssets.heightScale*0.56f);
        cookiesText.setAlignment(Align.top);
        cookiesText.setColor(0,1,0,0);
        // Tapping the cookies text starts the asynchronous probe. The only visible outcome is the
        // no-network dialog on failure; success changes nothing on screen.
        cookiesText.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
               checkNetwork();
            }
        });

        // The labels are visible but still transparent; they appear only once fadeInLabels runs.
        setLabelsVisible(true);
    }

    /**
     * Starts a 0.4 s fade and a 0.4 s move on every label at the same moment; each pair runs in
     * parallel because the two actions are added separately. Labels leave alternately to the left
     * (x = -labelWidth) and to the right (x = screenWidth + labelWidth). Each target y is read
     * from the label above at call time. While the anchor stays where it was at layout, every
     * target y equals the label's current y, so the labels move only sideways.
     */
    public void fadeOutLabels(){
        creditsTitle.addAction(Actions.fadeOut(0.4f));
        creditsTitle.addAction(
                Actions.sequence(
                        Actions.moveTo(-labelWidth, anchor.getY() - anchor.getHeight() / 2f , 0.4f)
                )
        );

        versionTitle.addAction(Actions.fadeOut(0.4f));
        versionTitle.addAction(
                Actions.sequence(
                        Actions.moveTo(screenWidth + labelWidth, creditsTitle.getY() - creditsTitle.getHeight()*1.2f , 0.4f)
                )
        );

        appVersionLabel.addAction(Actions.fadeOut(0.4f));
        appVersionLabel.addAction(
                Actions.sequence(
                        Actions.moveTo(-labelWidth, versionTitle.getY() - versionTitle.getHeight()*1.2f , 0.4f)
                )
        );

        graphicsTitle.addAction(Actions.fadeOut(0.4f));
        graphicsTitle.addAction(
                Actions.sequence(
                        Actions.moveTo(screenWidth + labelWidth, appVersionLabel.getY() - appVersionLabel.getHeight()*1.2f , 0.4f)
                )
        );

        graphicsText.addAction(Actions.fadeOut(0.4f));
        graphicsText.addAction(
                Actions.sequence(
                        Actions.moveTo(-labelWidth, graphicsTitle.getY() - graphicsTitle.getHeight()*1.2f , 0.4f)
                )
        );

        soundsTitle.addAction(Actions.fadeOut(0.4f));
        soundsTitle.addAction(
                Actions.sequence(
                        Actions.moveTo(screenWidth + labelWidth, graphicsText.getY() - graphicsText.getHeight()*1.2f , 0.4f)
                )
        );

        soundsText.addAction(Actions.fadeOut(0.4f));
        soundsText.addAction(
                Actions.sequence(
                        Actions.moveTo(-labelWidth, soundsTitle.getY() - soundsTitle.getHeight()*1.2f , 0.4f)
                )
        );

        privacyTitle.addAction(Actions.fadeOut(0.4f));
        privacyTitle.addAction(
                Actions.sequence(
                        Actions.moveTo(screenWidth + labelWidth, soundsText.getY() - soundsText.getHeight()*1.2f , 0.4f)
                )
        );

        privacyText.addAction(Actions.fadeOut(0.4f));
        privacyText.addAction(
                Actions.sequence(
                        Actions.moveTo(-labelWidth, privacyTitle.getY() - privacyTitle.getHeight()*1.2f , 0.4f)
                )
        );

        cookiesTitle.addAction(Actions.fadeOut(0.4f));
        cookiesTitle.addAction(
                Actions.sequence(
                        Actions.moveTo(screenWidth + labelWidth, privacyText.getY() - privacyText.getHeight()*1.2f , 0.4f)
                )
        );

        cookiesText.addAction(Actions.fadeOut(0.4f));
        // The last gap is 2.4 label heights instead of 1.2. With labelHeight 100 and cookiesTitle
        // at y = 150, cookiesText targets y = 150 - 240 = -90.
        cookiesText.addAction(
                Actions.sequence(
                        Actions.moveTo(-labelWidth, cookiesTitle.getY() - cookiesTitle.getHeight()*2.4f , 0.4f)
                )
        );
    }

    /**
     * Mirrors fadeOutLabels. Every label fades to full alpha over 0.4 s while sliding to the
     * shared column x = screenWidth/2 - labelWidth/2, and each keeps the same stacked y, built
     * from the same chain of offsets.
     */
    public void fadeInLabels(){
        creditsTitle.addAction(Actions.fadeIn(0.4f));
        creditsTitle.addAction(
                Actions.sequence(
                        Actions.moveTo((screenWidth / 2f) - (labelWidth/2), anchor.getY() - anchor.getHeight() / 2, 0.4f)
                )
        );

        versionTitle.addAction(Actions.fadeIn(0.4f));
        versionTitle.addAction(
                Actions.sequence(
                        Actions.moveTo((screenWidth / 2f) - (labelWidth/2), creditsTitle.getY() - creditsTitle.getHeight()*1.2f, 0.4f)
                )
        );

        appVersionLabel.addAction(Actions.fadeIn(0.4f));
        appVersionLabel.addAction(
                Actions.sequence(
                        Actions.moveTo((screenWidth / 2f) - (labelWidth/2), versionTitle.getY() - versionTitle.getHeight()*1.2f , 0.4f)
                )
        );

        graphicsTitle.addAction(Actions.fadeIn(0.4f));
        graphicsTitle.addAction(
                Actions.sequence(
                        Actions.moveTo((screenWidth / 2f) - (labelWidth/2), appVersionLabel.getY() - appVersionLabel.getHeight()*1.2f , 0.4f)
                )
        );

        graphicsText.addAction(Actions.fadeIn(0.4f));
        graphicsText.addAction(
                Actions.sequence(
                        Actions.moveTo((screenWidth / 2f) - (labelWidth/2), graphicsTitle.getY() - graphicsTitle.getHeight()*1.2f , 0.4f)
                )
        );

        soundsTitle.addAction(Actions.fadeIn(0.4f));
        soundsTitle.addAction(
                Actions.sequence(
                        Actions.moveTo((screenWidth / 2f) - (labelWidth/2), graphicsText.getY() - graphicsText.getHeight()*1.2f , 0.4f)
                )
        );

        soundsText.addAction(Actions.fadeIn(0.4f));
        soundsText.addAction(
                Actions.sequence(
                        Actions.moveTo((screenWidth / 2f) - (labelWidth/2), soundsTitle.getY() - soundsTitle.getHeight()*1.2f , 0.4f)
                )
        );

        privacyTitle.addAction(Actions.fadeIn(0.4f));
        privacyTitle.addAction(
                Actions.sequence(
                        Actions.moveTo((screenWidth / 2f) - (labelWidth/2), soundsText.getY() - soundsText.getHeight()*1.2f , 0.4f)
                )
        );

        privacyText.addAction(Actions.fadeIn(0.4f));
        privacyText.addAction(
                Actions.sequence(
                        Actions.moveTo((screenWidth / 2f) - (labelWidth/2), privacyTitle.getY() - privacyTitle.getHeight()*1.2f , 0.4f)
                )
        );

        cookiesTitle.addAction(Actions.fadeIn(0.4f));
        cookiesTitle.addAction(
                Actions.sequence(
                        Actions.moveTo((screenWidth / 2f) - (labelWidth/2), privacyText.getY() - privacyText.getHeight()*1.2f , 0.4f)
                )
        );

        cookiesText.addAction(Actions.fadeIn(0.4f));
        cookiesText.addAction(
                Actions.sequence(
                        Actions.moveTo((screenWidth / 2f) - (labelWidth/2), cookiesTitle.getY() - cookiesTitle.getHeight()*2.4f , 0.4f)
                )
        );
    }

    /**
     * Sizes each label to labelWidth by labelHeight and stacks them from the top down.
     * creditsTitle sits half the anchor's height below the anchor's y, and each following label
     * sits 1.2 label heights below the one before it. With anchor y 900, anchor height 200 and
     * labelHeight 100, creditsTitle lands at 800, versionTitle at 680 and appVersionLabel at 560.
     */
    public void layoutLabels(){
        creditsTitle.setWidth(labelWidth);
        creditsTitle.setHeight(labelHeight);
        // Starts off the left edge. The positions must be set in this order, because each
        // setPosition reads the y of the label before it.
        creditsTitle.setPosition(-labelWidth, anchor.getY() - anchor.getHeight()/2f);

        versionTitle.setWidth(labelWidth);
        versionTitle.setHeight(labelHeight);
        versionTitle.setPosition(screenWidth + labelWidth, creditsTitle.getY() - creditsTitle.getHeight()*1.2f);

        appVersionLabel.setWidth(labelWidth);
        appVersionLabel.setHeight(labelHeight);
        appVersionLabel.setPosition(-labelWidth, versionTitle.getY() - versionTitle.getHeight()*1.2f);
        
        graphicsTitle.setWidth(labelWidth);
        graphicsTitle.setHeight(labelHeight);
        graphicsTitle.setPosition(screenWidth + labelWidth, appVersionLabel.getY() - appVersionLabel.getHeight()*1.2f);
        
        graphicsText.setWidth(labelWidth);
        graphicsText.setHeight(labelHeight);
        graphicsText.setPosition(-labelWidth, graphicsTitle.getY() - graphicsTitle.getHeight()*1.2f);
        
        soundsTitle.setWidth(labelWidth);
        soundsTitle.setHeight(labelHeight);
        soundsTitle.setPosition(screenWidth + labelWidth, graphicsText.getY() - graphicsText.getHeight()*1.2f);
        
        soundsText.setWidth(labelWidth);
        soundsText.setHeight(labelHeight);
        soundsText.setPosition(-labelWidth, soundsTitle.getY() - soundsTitle.getHeight()*1.2f);
        
        privacyTitle.setWidth(labelWidth);
        privacyTitle.setHeight(labelHeight);
        privacyTitle.setPosition(screenWidth + labelWidth, soundsText.getY() - soundsText.getHeight()*1.2f);
        
        privacyText.setWidth(labelWidth);
        privacyText.setHeight(labelHeight);
        privacyText.setPosition(screenWidth + labelWidth, privacyTitle.getY() - privacyTitle.getHeight()*1.2f);

        cookiesTitle.setWidth(labelWidth);
        cookiesTitle.setHeight(labelHeight);
        cookiesTitle.setPosition(screenWidth + labelWidth, privacyText.getY() - privacyText.getHeight()*1.2f);

        cookiesText.setWidth(labelWidth);
        cookiesText.setHeight(labelHeight);
        // Sits 2.4 heights below cookiesTitle, matching the factor used in both fade methods, so
        // the in and out animations keep this y.
        cookiesText.setPosition(screenWidth + labelWidth, cookiesTitle.getY() - cookiesTitle.getHeight()*2.4f);

        // The add order sets the draw order: later actors draw over earlier ones, so creditsTitle
        // draws above versionTitle and appVersionLabel but below all the others.
        screen.stage.addActor(versionTitle);
        screen.stage.addActor(appVersionLabel);
        screen.stage.addActor(creditsTitle);
        screen.stage.addActor(graphicsTitle);
        screen.stage.addActor(graphicsText);
        screen.stage.addActor(soundsTitle);
        screen.stage.addActor(soundsText);
        screen.stage.addActor(privacyTitle);
        screen.stage.addActor(privacyText);
        screen.stage.addActor(cookiesTitle);
        screen.stage.addActor(cookiesText);
    }
}
