package ads.mediation;

import java.util.Set;

/** A common interface for the parameters of an ad request. */
public interface AdRequestParams {

  /** Returns the set of keywords of the request. */
  Set<String> getKeywords();

  /** Returns true if this is a test ad request or false otherwise. */
  boolean isTesting();

  /** Returns the kind of ad this request is for. */
  int getAdType();

  /**
   * Whether this request is enabled; the meaning is left to implementations.
   */
  boolean isEnabled();
}
