package com.dralelin.holoracer;

/**
 * Analytics trackers the activity can build.
 */
public enum TrackerName {
	/**
	 * The only value, so every tracker built by this name is this one.
	 */
	APP_TRACKER
}
