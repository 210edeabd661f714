/*
 * Callback interface that receives an AdError when an ad fails.
 */
package ads.mediation;

import ads.AdError;

public interface AdFailedListener {
    void onAdFailed(AdError error);
}
