/*
 * Rewarded request type with no state of its own.
 */
package ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public class RewardedAdRequest extends AdRequest {

  public RewardedAdRequest(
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
    // All ten arguments are forwarded unchanged and in their declared order, so this call must
    // follow any change to the AdRequest constructor.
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
