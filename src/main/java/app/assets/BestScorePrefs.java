package app.assets;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import app.screen.Authenticator;
import app.screen.MainGame;
import games.GamesService;
import games.ScoreCallback;

import java.security.GeneralSecurityException;

/**
 * Singleton manager for best score.
 */
public class BestScorePrefs implements ScoreCallback {
    private static BestScorePrefs instance;
    private Authenticator board;
    private GamesService handler;

    /**
     * Reset best score prefs.
     */
    public static void reset() {
        // Moves a nonzero score stored as an integer into the string form the other methods read.
        // When getInteger cannot read the entry, hasBestScore returns false and nothing changes.
        Preferences prefs;

        prefs = Gdx.app.getPreferences("Best Score");
        if (BestScorePrefs.hasBestScore()) {
            Integer saveScore = prefs.getInteger("best_score", 0);
            // The integer entry is removed and flushed before the string is written. If encryption
            // throws, the entry stays removed.
            prefs.remove("best_score");
            prefs.flush();
            try {
                Application.ApplicationType type = Gdx.app.getType();
                // Android and Desktop store encrypted text and iOS stores plain digits. Any other
                // platform type writes nothing back.
                if (type == Application.ApplicationType.Android || type == Application.ApplicationType.Desktop) {
                    prefs.putString("best_score", AesCrypto.encrypt(String.valueOf(saveScore)));
                }
                else if (type == Application.ApplicationType.iOS) {
                    prefs.putString("best_score", String.valueOf(saveScore));
                }
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
            prefs.flush();
        }
    }

    /**
     * Retrieve the best score stored on disk.
     *
     * @return
     *     the current number of stored points.
     */
    public static int getBestScore() {
        Preferences prefs;
        int score;

        score = 0;
        prefs = Gdx.app.getPreferences("Best Score");
        try {
            Application.ApplicationType type = Gdx.app.getType();
            // Note: Preferences are crypted only on Desktop and Android platforms.
            if (type == Application.ApplicationType.Android || type == Application.ApplicationType.Desktop) {
                // The default is encrypt("0"), so a missing entry decrypts to 0. It is evaluated
                // on every call, even when the entry exists.
                score = Integer.parseInt(AesCrypto.decrypt(prefs.getString("best_score", AesCrypto.encrypt("0"))));
            }
            else if (type == Application.ApplicationType.iOS) {
                score = Integer.parseInt(prefs.getString("best_score", "0"));
            }
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        // Any parse or decryption failure leaves the result at 0.
        return score;
    }

    /**
     * Singleton instance accessor.
     *
     * @return
     *     the instance of {@link BestScorePrefs}.
     */
    public static BestScorePrefs getInstance() {
        if (instance == null) {
            instance = new BestScorePrefs();
        }
        return instance;
    }

    /**
     * Has best score been registered ?
     *
     * @return True if a best score has been registered.
     */
    public static boolean hasBestScore() {
        Preferences prefs;

        prefs = Gdx.app.getPreferences("Best Score");
        try {
            if (prefs.getInteger("best_score", 0) != 0) {
                return true;
            }
        } catch (NumberFormatException | ClassCastException nfe) {
            return false;
        }
        return false;
    }

    /**
     * Stores the best score on disk.
     *
     * @param points
     *     the new best points score.
     * @return true if the points were saved.
     */
    public static boolean saveBestScore(long points) {
        Preferences prefs;

        prefs = Gdx.app.getPreferences("Best Score");
        try {
            Application.ApplicationType type = Gdx.app.getType();
            if (type == Application.ApplicationType.Android || type == Application.ApplicationType.Desktop) {
                // The cast applies before the division. Points are truncated to int, then rounded
                // toward zero to a multiple of 10: 1237 gives 1230 and -15 gives -10.
                prefs.putString("best_score", AesCrypto.encrypt(String.valueOf((int) points / 10 * 10)));
            }
            else if (type == Application.ApplicationType.iOS) {
                prefs.putString("best_score", String.valueOf((int)points / 10 * 10));
            }
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        prefs.flush();
        // Returns true even when encryption failed and nothing new was stored.
        return true;
    }

    @Override
    public void onError(String errorMessage) {
        // Ignore
    }

    @Override
    public void onScore(long score) {
        long bestScore;

        Gdx.app.getPreferences("Best Score");
        // Store the received score locally if it beats the stored best score
        bestScore = BestScorePrefs.getBestScore();
        if (score > bestScore) {
            BestScorePrefs.saveBestScore((int) score);
        }
        // Submit the stored best score only if the player is signed in
        if (handler.isSignedIn()) {
            handler.submitTrackScore(BestScorePrefs.getBestScore());
        }
    }

    /**
     * Attaches best score manager to main screen.
     *
     * @param screen
     *     the main screen.
     */
    public void attach(MainGame screen) {
        if (board == null) {
            // The first screen passed wins; later calls keep the board and handler already set.
            board = screen.navigator;
        }
        if (handler == null) {
            handler = screen.getLoginService();
        }
        Gdx.app.getPreferences("Best Score");
        int bestScore = getBestScore();
        if (screen.isLoggedIn()) {
            // Any result comes back through onScore or onError. bestScore was read before this
            // load, so the submission below uses the local value.
            handler.loadTrackScore(this);

            if (screen.isLoggedIn()) {
                handler.submitTrackScore(bestScore);
            }
        }
    }

    /**
     * This service tries to save score.
     *
     * @param score
     *     the score to store.
     * @param isLocalHighScore
     *     true if score has already been recorded.
     * @return true if score has been recorded.
     */
    public boolean trySave(MainGame screen, long score, boolean isLocalHighScore) {
        if (board == null) {
            board = screen.navigator;
        }
        if (handler == null) {
            handler = screen.getLoginService();
        }

        if (screen.isLoggedIn()) {
            if (!isLocalHighScore) {
                // Submits the score rounded to a multiple of 10, as saveBestScore stores it.
                // Nothing is written locally here.
                handler.submitTrackScore((int)score / 10 * 10);
                isLocalHighScore = true;
            }
        }
        // Returned unchanged when not signed in, so the caller can try again later.
        return isLocalHighScore;
    }
}
