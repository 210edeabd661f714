package ads.mediation;

import android.os.Bundle;

import ads.AdConfig;

/** Holds an ad configuration together with its extras. */
public class AdMetadata {

  private final AdConfig config;

  private final Bundle extras;

  /**
   * Stores both references as given; a null config or extras is not rejected here.
   */
  public AdMetadata(AdConfig config, Bundle extras) {
    this.config = config;
    this.extras = extras;
  }
}
