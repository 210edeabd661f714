/*
 * Callbacks an interstitial adapter uses to report loading, failures, opening and closing.
 */
package ads.mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

import ads.AdError;

/** Callbacks from an interstitial mediation adapter. */
public interface InterstitialAdListener {

  void onAdLoaded(MediationInterstitialAdapter adapter);

  /**
   * A load failure carries only an int error code, while a failure to show carries a full AdError.
   */
  void onAdFailedToLoad(MediationInterstitialAdapter adapter, int errorCode);

  void onAdFailedToShow(MediationInterstitialAdapter adapter, AdError mediationAdapterError);

  void onAdOpened(MediationInterstitialAdapter adapter);

  void onAdClosed(MediationInterstitialAdapter adapter);

}
