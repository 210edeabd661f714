package ads.mediation;

/** Notified when the immersive mode changes. */
public interface ImmersiveModeListener {

  /**
   * Receives the new immersive mode state as a flag.
   */
  void onImmersiveModeUpdated(boolean isImmersiveModeEnabled);
}
