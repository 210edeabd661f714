/*
 * Stand-in for Google Play services' pending result (a game server's answer, not rebuilt).
 */
package com.google.android.gms.common.api;

public interface PendingResult<R> {
	R await();
}
