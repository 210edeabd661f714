package app.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Audio preferences manager.
 */
public class AudioPrefs {
    private static AudioPrefs instance;

    /**
     * Singleton instance accessor.
     *
     * @return
     *     the instance of {@link AudioPrefs}.
     */
    public static AudioPrefs getInstance() {
        // Created lazily on first call, without locking.
        if (instance == null) {
            instance = new AudioPrefs();
        }
        return instance;
    }

    /**
     * Reads the stored audio setting.
     *
     * @return <code>true</code> if audio has been enabled.
     */
    public boolean isEnabled() {
        Preferences prefs;
        prefs = Gdx.app.getPreferences("Audio");
        // A missing entry defaults to 1, so audio counts as enabled until disable() is called.
        return prefs.getInteger("audio_enabled", 1) == 1;
    }

    /**
     * Disable audio output and store setting.
     */
    public void disable() {
        Preferences prefs;
        prefs = Gdx.app.getPreferences("Audio");
        // Stored as 1 or 0; isEnabled treats any value other than 1 as disabled.
        prefs.putInteger("audio_enabled", 0);
        prefs.flush();
    }

    /**
     * Enable audio output and store setting.
     */
    public void enable() {
        Preferences prefs;
        prefs = Gdx.app.getPreferences("Audio");
        prefs.putInteger("audio_enabled", 1);
        prefs.flush();
    }
}
