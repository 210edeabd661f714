/*
 * Stand-in for Google Analytics' tracker (an analytics service, not rebuilt): tracks nothing.
 */
package com.google.android.gms.analytics;

public class Tracker {
	public void enableAdvertisingIdCollection(boolean enabled) {
	}
}
