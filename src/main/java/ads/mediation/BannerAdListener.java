/*
 * Callbacks a banner adapter uses to report a load or a load failure, clicks, opening, closing and
 * custom events. Each method first receives the MediationBannerAdapter that is reporting.
 */
package ads.mediation;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;

import ads.AdError;

/** Callbacks from a banner mediation adapter. */
public interface BannerAdListener {

  void onAdLoaded(MediationBannerAdapter adapter);

  void onAdFailedToLoad(MediationBannerAdapter adapter, AdError reason);

  void onAdClicked(MediationBannerAdapter adapter);

  void onAdOpened(MediationBannerAdapter adapter);

  void onAdClosed(MediationBannerAdapter adapter);

  void onAdCustomEvent(MediationBannerAdapter adapter, String customEvent, String arguments);
}
