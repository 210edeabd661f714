/*
 * Native request that passes the shared request arguments to AdRequest and keeps an AdSize of its
 * own.
 */
package ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import ads.AdSize;

/** Native ad specific ad request. */
public class NativeAdRequest extends AdRequest {

  /**
   * Despite the field name, this holds an AdSize. It is set once in the constructor and is not
   * forwarded to the superclass.
   */
  private final AdSize listener;

  /**
   * The AdSize parameter comes tenth, before absoluteUrl. InterstitialRequest puts its extra
   * argument last instead.
   */
  public NativeAdRequest(
      Context context,
      String userAgent,
      Bundle customeventParams,
      Bundle networkExtras,
      boolean testing,
      Location location,
      int runtimePermissions,
      int gender,
      String preloadUser,
      AdSize listener,
      String absoluteUrl) {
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
    this.listener = listener;
  }

}
