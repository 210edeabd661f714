/*
 * Banner request type that adds no state of its own.
 */
package ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

/** Banner ad specific ad request. */
public class BannerAdRequest extends AdRequest {

  public BannerAdRequest(
      Context context,
      String userAgent,
      Bundle customeventParams,
      Bundle networkExtras,
      boolean testing,
      Location location,
      int runtimePermissions,
      int gender,
      String preloadUser,
      String absoluteUrl) {
    // All ten constructor arguments go unchanged and in their declared order to the AdRequest
    // constructor, so the parameter order must stay in step with it.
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
  }
}
