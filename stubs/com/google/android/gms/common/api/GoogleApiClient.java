/*
 * Stand-in for Google Play services' API client (a sign-in service, not rebuilt): one per
 * GameHelper; the leaderboard stand-in keeps its scores per client.
 */
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
