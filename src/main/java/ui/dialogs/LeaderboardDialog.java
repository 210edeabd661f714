/*
 * Modal dialog that offers two leaderboards through the login service. A title-bar "x" button
 * hides it. Two buttons added directly to the button table call showTrackLeaderboard or
 * showWallsLeaderboard from their own ChangeListeners. result() maps the objects "T" and "W" to
 * the same two calls.
 */
package ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import app.screen.MainGame;

import app.assets.GameAssets;

public class LeaderboardDialog extends Dialog {

    private MainGame game;

    public LeaderboardDialog(String title, Skin skin, MainGame game) {
        super(title, skin);

        this.game = game;
        setScale(GameAssets.stripeSize[0], GameAssets.stripeSize[1]);

        setMovable(false);
        // Origin 75, 30 is the pivot for the stripeSize scaling above.
        setOriginX(75f);
        setOriginY(30f);
        setModal(true);
        TextButton close = new TextButton("x", skin, "default");
        close.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent changeEvent, Actor actor) {

                hide();
            }
        });
        // The negative right padding pulls the close button toward the title table's edge, and
        // padTop lowers it six units.
        getTitleTable().add(close).padRight(-3f).padTop(6f);

        // This button is added with getButtonTable().add rather than button(). Dialog therefore
        // finds no result object for it, so clicking runs only this listener and the dialog stays
        // open.
        TextButton track = new TextButton(GameAssets.getInstance().getBundle().get("track_leaderboard_button"), skin, "default");
        track.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                game.getLoginService().showTrackLeaderboard();
            }
        });
        getButtonTable().add(track);

        TextButton walls = new TextButton(GameAssets.getInstance().getBundle().get("walls_leaderboard_button"), skin, "default");
        walls.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                game.getLoginService().showWallsLeaderboard();
            }
        });
        getButtonTable().add(walls);
    }

    @Override
    protected void result(Object object) {

        // Both checks run independently, so an object that is neither "T" nor "W" does nothing.
        if (object.equals("T"))
            game.getLoginService().showTrackLeaderboard();
        if (object.equals("W"))
            game.getLoginService().showWallsLeaderboard();

    }
}
