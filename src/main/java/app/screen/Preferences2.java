/*
 * Declares platform setters for mute and online state, each returning a boolean.
 */
package app.screen;

public interface Preferences2 {
	
	boolean setMuted(boolean mute);
	
	boolean setOnline(boolean online);

}
