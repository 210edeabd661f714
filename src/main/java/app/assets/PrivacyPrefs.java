/*
 * Stores and reads whether privacy, terms and conditions have been accepted, as a sentence in the
 * "Privacy" preferences store.
 */
package app.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Privacy preferences manager.
 */
public class PrivacyPrefs {
    private static PrivacyPrefs instance;

    public static PrivacyPrefs getInstance() {
        if (instance == null) {
            instance = new PrivacyPrefs();
        }
        return instance;
    }

    public boolean isAccepted() {
        Preferences prefs;
        prefs = Gdx.app.getPreferences("Privacy");
        // A missing key falls back to the "not accepted" sentence, giving false; only the exact
        // "accepted" sentence gives true.
        return prefs.getString("privacy_accepted", "Privacy, terms and conditions is not accepted")
                .equals("Privacy, terms and conditions is accepted");
    }

    public void accept() {
        Preferences prefs;
        prefs = Gdx.app.getPreferences("Privacy");
        prefs.putString("privacy_accepted", "Privacy, terms and conditions is accepted");
        // Flushes so the choice is persisted right away.
        prefs.flush();
    }

    public void decline() {
        Preferences prefs;
        prefs = Gdx.app.getPreferences("Privacy");
        prefs.putString("privacy_accepted", "Privacy, terms and conditions is not accepted");
        prefs.flush();
    }
}
