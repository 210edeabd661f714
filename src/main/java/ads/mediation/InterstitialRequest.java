/*
 * Interstitial request that forwards the shared request arguments to AdRequest and also keeps one
 * extra listener object.
 */
package ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.internal.ads.Ah;

/** Interstitial specific ad request. */
public class InterstitialRequest extends AdRequest {

  private final Ah listener;

  public InterstitialRequest(
      Context context,
      String userAgent,
      Bundle customeventParams,
      Bundle networkExtras,
      boolean testing,
      Location location,
      int runtimePermissions,
      int gender,
      String preloadUser,
      String absoluteUrl,
      Ah listener) {
    super(
        context,
        userAgent,
        customeventParams,
        networkExtras,
        testing,
        location,
        runtimePermissions,
        gender,
        preloadUser,
        absoluteUrl);
    // The listener is the last constructor parameter and is not passed to AdRequest. It is
    // assigned only after super() returns, and the other ten arguments keep their declared order.
    this.listener = listener;
  }
}
