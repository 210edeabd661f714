/*
 * Native request type that adds no fields. Its constructor hands all ten arguments, in the same
 * order, straight to AdRequest.
 */
package ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

/** Native ad specific ad request. */
public class NativeRequest extends AdRequest {

  public NativeRequest(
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
    // This argument order must match the AdRequest constructor.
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
