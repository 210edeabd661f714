package ads.mediation;

import ads.MediaContent;

import nativeads.NativeAdImage;

import android.os.Bundle;
import android.view.View;

import java.util.List;
import java.util.Map;

/**
 * Mutable holder for native ad assets. Subclasses must implement trackViews; the other hooks are
 * no-ops by default.
 */
public abstract class NativeAdAssets {

  private String headline;
  private List images;
  private String body;
  private NativeAdImage icon;
  private String callToAction;
  private String advertiser;
  /**
   * Boxed, so null can mean that no rating was set.
   */
  private Double starRating; 
  private String store;
  private String price;
  private boolean overrideImpressionRecording;
  private boolean overrideClickHandling;
  private boolean hasVideoContent;
  /**
   * Created eagerly, so getExtras never returns null unless a subclass changes it.
   */
  private Bundle extras = new Bundle();
  private View adChoicesView;
  private View mediaView;
  private MediaContent mediaContent;
  private Object trackingObject;
  private float mediaAspectRatio;
  
  /** Sets whether impression recording is overridden. */
  public final void setOverrideImpressionRecording(boolean value) {
    overrideImpressionRecording = value;
  }

  /** Sets the product's price. */
  public final void setPrice(String newPrice) {
    this.price = newPrice;
  }

  /** Sets the rating in stars. */
  public final void setStarRating(Double rating) {
    this.starRating = rating;
  }

  /** Sets the app store name. */
  public final void setStore(String store) {
    this.store = store;
  }

  /**
   * No-op by default; subclasses override it to stop tracking.
   */
  public void untrackView(View view) {}

  public void trackView(View view) {}

  /** Returns the {@link View} that displays AdChoices for this ad. */
  public final View getAdChoicesView() {
    return adChoicesView;
  }

  /** Sets the advertiser name associated with the ad. */
  public final void setAdvertiser(String newAdvertiser) {
    this.advertiser = newAdvertiser;
  }

  /** Sets a body. */
  public final void setBody(String newBody) {
    this.body = newBody;
  }

  /** Sets a call to action. */
  public final void setCallToAction(String newCallToAction) {
    this.callToAction = newCallToAction;
  }

  /** Sets a headline. */
  public final void setHeadline(String newHeadline) {
    this.headline = newHeadline;
  }

  /** Sets the {@link MediaContent}. */
  public final void setMediaContent(MediaContent mediaContent) {
    this.mediaContent = mediaContent;
  }

  
  /**
   * Not final, so subclasses may supply their own media view; this field has no setter here.
   */
  public View getMediaView() {
    return mediaView;
  }

  /** Returns the tracking object. */
  public final Object getTrackingObject() {
    return trackingObject;
  }

  /** Sets the tracking object. */
  public final void setTrackingObject(Object object) {
    this.trackingObject = object;
  }

  
  public final String getAdvertiser() {
    return advertiser;
  }

  
  public final String getBody() {
    return body;
  }

  
  public final String getCallToAction() {
    return callToAction;
  }

  
  public final String getHeadline() {
    return headline;
  }

  
  public final MediaContent getMediaContent() {
    return mediaContent;
  }

  public final boolean getOverrideImpressionRecording() {
    return overrideImpressionRecording;
  }

  
  /**
   * Always false unless a subclass overrides it, because no setter writes this field.
   */
  public boolean getOverrideClickHandling() {
    return overrideClickHandling;
  }

  
  public final String getPrice() {
    return price;
  }


  /**
   * Defaults to 0 for ads without video.
   */
  public float getVideoDuration() {
    return 0;
  }

  /**
   * Defaults to 0 for ads without video.
   */
  public float getVideoCurrentTime() {
    return 0;
  }

  
  public final Double getStarRating() {
    return starRating;
  }

  
  public final String getStore() {
    return store;
  }


  /** Returns the extras bundle. */
  public final Bundle getExtras() {
    return extras;
  }

  /**
   * No-op by default; subclasses release resources here.
   */
  public void destroy() {}

  /** Sets the icon. */
  public final void setIcon(NativeAdImage logoImage) {
    this.icon = logoImage;
  }

  
  public final NativeAdImage getIcon() {
    return icon;
  }

  /** Sets images. */
  public final void setImages(List images) {
    // The list is stored by reference, so later changes by the caller show through getImages.
    this.images = images;
  }

  
  public final List getImages() {
    return images;
  }

  /** Returns the aspect ratio of the media content. */
  public float getMediaAspectRatio() {
    // 0 unless a subclass overrides it, because nothing here assigns the field.
    return mediaAspectRatio;
  }

  /** Returns true if ad contains video content. */
  public final boolean hasVideoContent() {
    return hasVideoContent;
  }

  /** Sets whether ad contains video content. */
  public final void setHasVideoContent(boolean hasVideoContent) {
    this.hasVideoContent = hasVideoContent;
  }

  /**
   * Passes the root view plus clickable and creative-info maps for tracking.
   */
  public abstract void trackViews(View root, Map clickables, Map creativeInfo);

}
