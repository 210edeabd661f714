/*
 * Stand-in for Google Analytics' logger (an analytics service, not rebuilt).
 */
package com.google.android.gms.analytics;

public class Logger {
	public static class LogLevel {
		public static final int INFO = 1;
	}

	public void setLogLevel(int level) {
	}
}
