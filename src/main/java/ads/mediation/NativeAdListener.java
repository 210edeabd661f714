/*
 * Callbacks a native adapter uses to report loads, load failures, impressions, opening, leaving
 * the application and closing.
 */
package ads.mediation;

import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.internal.ads.fi;

import ads.AdError;

/** Callbacks from a native mediation adapter. */
public interface NativeAdListener {

  void onAdLoadedWithFillUrl(MediationNativeAdapter adapter, fi data, String keywordMap);

  void onAdFailedToLoad(MediationNativeAdapter adapter, AdError error);

  /**
   * This overload of onAdLoadedWithFillUrl takes no String argument. The overload above adds a
   * String after the data object, so implementers must handle both.
   */
  void onAdLoadedWithFillUrl(MediationNativeAdapter adapter, fi nativeMapper);

  void onAdLoaded(MediationNativeAdapter adapter);

  void onAdImpression(MediationNativeAdapter adapter, NativeAdAssets adView);

  void onAdOpened(MediationNativeAdapter adapter);

  void onAdLeftApplication(MediationNativeAdapter adapter);

  void onAdClosed(MediationNativeAdapter adapter);
}
