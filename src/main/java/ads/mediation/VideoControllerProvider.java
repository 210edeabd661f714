/*
 * Exposes a VideoController for objects that can supply one.
 */
package ads.mediation;

import video.VideoController;

public interface VideoControllerProvider {
  VideoController getVideoController();
}
