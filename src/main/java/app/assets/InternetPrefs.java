/*
 * Stores and reads whether internet and mobile data use has been accepted, as a sentence in the
 * "Internet" preferences store.
 */
package app.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Internet preferences manager.
 */
public class InternetPrefs {
    private static InternetPrefs instance;

    /**
     * Creates the instance on first call; later calls return the same one.
     */
    public static InternetPrefs getInstance() {
        if (instance == null) {
            instance = new InternetPrefs();
        }
        return instance;
    }

    public boolean isAccepted() {
        Preferences prefs;
        prefs = Gdx.app.getPreferences("Internet");
        // A missing key falls back to the "not accepted" sentence, so it reads as false; any text
        // other than the exact "accepted" sentence also reads as false.
        return prefs.getString("internet_access_accepted", "Internet access and mobile data usage is not accepted")
                .equals("Internet access and mobile data usage is accepted");
    }

    public void accept() {
        Preferences prefs;
        prefs = Gdx.app.getPreferences("Internet");
        prefs.putString("internet_access_accepted", "Internet access and mobile data usage is accepted");
        // Flushes so the choice is persisted right away.
        prefs.flush();
    }

    public void decline() {
        Preferences prefs;
        prefs = Gdx.app.getPreferences("Internet");
        prefs.putString("internet_access_accepted", "Internet access and mobile data usage is not accepted");
        prefs.flush();
    }
}
