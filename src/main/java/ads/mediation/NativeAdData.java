/*
 * Extends AdRequestParams with native media content, overlay and video flags, an icon and extras.
 */
package ads.mediation;

import java.util.Map;

import nativeads.NativeAdIcon;

public interface NativeAdData extends AdRequestParams {
  com.google.android.gms.ads.nativead.c_2 getMediaContent();

  boolean hasOverlay();

  boolean isVideo();

  /** Returns the ad's icon. */
  NativeAdIcon getIcon();

  Map getExtras();
}
