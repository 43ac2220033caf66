/*
 * Inserts a native ad row after every adItemInterval content rows of a wrapped RecyclerView
 * adapter, with the same position arithmetic as NativeAdAdapter. Ad rows are handled here, and
 * other rows go to the superclass at their shifted content position. The ad card is a smaller
 * layout that shows only the body text, the media and the Ad Choices icon, and only its container
 * is clickable. RelatedAdBuilder fills RelatedAdConfig, and the constructor validates the interval
 * and installs a span lookup when a GridLayoutManager is set.
 */
package com.jallera.myvideostatus.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.all.video.status.newlatest.R;
import com.facebook.ads.MediaView;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class RelatedAdAdapter extends com.f.a.a_2 {

  private static final String TAG = "ContentValues";
  private static final int NATIVE_AD_VIEW_TYPE = 900;
  private final RelatedAdConfig config;

  private static class RelatedAdConfig {
    String placementId;
    int adItemInterval;
    int layoutResId;
    int containerId;
    boolean forceLoad;
    GridLayoutManager layoutManager;
    RecyclerView.Adapter adapter;
  }

  private RelatedAdAdapter(RelatedAdConfig config) {
    super(config.adapter);

    // Assigned before the two calls below, which both read config.
    this.config = config;

    validateInterval();
    setupSpanSizeLookup();
  }

  private void validateInterval() {
    if (config.layoutManager != null) {
      int span = config.layoutManager.getSpanCount();

      // Throws unless the interval fills whole grid rows: 5 with 3 columns fails, 6 with 3 columns
      // passes.
      if (config.adItemInterval % span != 0)
        throw new IllegalArgumentException(String.format("The adItemInterval (%d) is not divisible by number of columns in GridLayoutManager (%d)", config.adItemInterval, span));
    }
  }

  /**
   * Removes the ads placed before this position: with interval 5, position 7 maps to 7 - 8/6 = 6.
   */
  private int toContentPosition(int adapterPosition) {
    return adapterPosition - (adapterPosition + 1) / (config.adItemInterval + 1);
  }

  private void setupSpanSizeLookup() {
    if (config.layoutManager != null) {
      // The old lookup is kept in a local because the layout manager returns the new one once it
      // is set.
      final GridLayoutManager.SpanSizeLookup spanSizeLookup = config.layoutManager.getSpanSizeLookup();

      config.layoutManager.setSpanSizeLookup(
              new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                  return isAdPosition(position) ? spanSizeLookup.getSpanSize(position) : 1;
                }
              });
    }
  }

  private boolean isAdPosition(int position) {
    // With interval 5, positions 5, 11, 17 and so on are ads.
    return (position + 1) % (config.adItemInterval + 1) == 0;
  }

  @Override
  public int getItemCount() {
    int contentCount = super.getItemCount();
    // 10 content rows with interval 5 give 10 + 2 = 12 rows, and the last row, at position 11, is
    // an ad.
    return contentCount + contentCount / config.adItemInterval;
  }

  public RecyclerView.ViewHolder createAdViewHolder(ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    View adAdapterView = inflater.inflate(config.layoutResId, parent, false);

        /*
         * Add the native ad card into the container of the outer ad layout.
         */
    ViewGroup gotMoadContainer = (ViewGroup) adAdapterView.findViewById(config.containerId);
    // The related-card layout's root must be a CardView for this cast, and it is nested inside the
    // outer layout's container.
    CardView gotMoadDisplayLayout = (CardView) inflater.inflate(R.layout.item_native_ad_related, parent, false);
    gotMoadContainer.addView(gotMoadDisplayLayout);

    return new RelatedAdViewHolder(adAdapterView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The view type decides between the ad path and the content path, so both methods use the same
    // position test.
    if (getItemViewType(position) == NATIVE_AD_VIEW_TYPE) {
      bindAdViewHolder(holder);
    } else {
      super.onBindViewHolder(holder, toContentPosition(position));
    }
  }

  @Override
  public int getItemViewType(int position) {
    return isAdPosition(position)
            ? NATIVE_AD_VIEW_TYPE
            : super.getItemViewType(toContentPosition(position));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return viewType == NATIVE_AD_VIEW_TYPE
            ? createAdViewHolder(parent)
            : super.onCreateViewHolder(parent, viewType);
  }

  public void bindAdViewHolder(RecyclerView.ViewHolder holder) {
    final RelatedAdViewHolder h = (RelatedAdViewHolder) holder;
    // create sets forceLoad true, so the adLoaded shortcut only matters when forceLoad is false.
    if (!config.forceLoad && h.adLoaded) {
      return;
    }

    final NativeAd nativeAd = new NativeAd(h.getContext(), config.placementId);
    // Kept on the holder so that callbacks from a request made before the holder was rebound can
    // be told apart.
    h.currentAd = nativeAd;

    // Set up the listener for the Facebook Ad
    nativeAd.setAdListener(new com.facebook.ads.AdListener() {
      @Override
      public void onAdLoaded(com.facebook.ads.Ad ad) {
        // Handles only the callback for the ad of the holder's latest bind.
        if (ad == h.currentAd) {

          h.adContainer.setVisibility(View.VISIBLE);
          h.bodyView.setText(nativeAd.getAdBody());

          // Download and display the cover image.
          h.mediaView.setNativeAd(nativeAd);

          // Add the Ad Choices icon
          com.facebook.ads.AdChoicesView adChoicesView = new com.facebook.ads.AdChoicesView(h.getContext(), nativeAd, true);

          // Emptied so that a reused holder never stacks two Ad Choices icons.
          h.adChoicesContainer.removeAllViews();
          h.adChoicesContainer.addView(adChoicesView);

          List<View> clickableViews = new ArrayList<View>();
          // The whole container is the only clickable view here.
          clickableViews.add(h.adContainer);
          nativeAd.registerViewForInteraction(h.adContainer, clickableViews);
          h.adLoaded = true;
        }

      }

      @Override
      public void onError(com.facebook.ads.Ad ad, AdError adError) {
        Log.e(TAG, "onError: " + adError.getErrorMessage());

        // A stale request of a recycled holder leaves the row to its latest ad.
        if (ad != h.currentAd) {
          return;
        }
        h.adContainer.setVisibility(View.GONE);
      }
    });

    nativeAd.loadAd();
  }

  /**
   * Holds only the container, media, body and Ad Choices views, along with the latest ad and a
   * flag that is set once an ad has filled them.
   */
  static private class RelatedAdViewHolder extends RecyclerView.ViewHolder {

    LinearLayout adContainer;
    MediaView mediaView;
    TextView bodyView;
    LinearLayout adChoicesContainer;

    boolean adLoaded;
    NativeAd currentAd;

    RelatedAdViewHolder(View itemView) {
      super(itemView);

      adContainer = (LinearLayout) itemView.findViewById(R.id.fb_native_ad_container);
      mediaView = (MediaView) itemView.findViewById(R.id.native_ad_media);
      bodyView = (TextView) itemView.findViewById(R.id.native_ad_body);
      adChoicesContainer = (LinearLayout) itemView.findViewById(R.id.ad_choices_container);

      adLoaded = false;
    }

    public Context getContext() {
      // Depends on fb_native_ad_container being in the inflated tree.
      return adContainer.getContext();
    }
  }

  public static class RelatedAdBuilder {
    private final RelatedAdConfig config;

    private RelatedAdBuilder(RelatedAdConfig config) {
      this.config = config;
    }

    /**
     * Create a new RelatedAdBuilder with mandatory parameters.
     *
     * @param placementId The id of your native ad placement from Facebook Audience Network.
     * @param adapter     Any instances of {@code RecyclerView.Adapter}.
     * @return The RelatedAdBuilder object with mandatory parameters.
     */
    public static RelatedAdBuilder create(String placementId, RecyclerView.Adapter adapter) {
      RelatedAdConfig config = new RelatedAdConfig();

      config.placementId = placementId;
      config.adapter = adapter;
      // Defaults: an ad after every 5 rows, the outline layout with its ad_container, and a new ad
      // on each bind.
      config.adItemInterval = 5;
      config.layoutResId = R.layout.item_native_ad_outline;
      config.containerId = R.id.ad_container;
      config.forceLoad = true;
      return new RelatedAdBuilder(config);
    }

    /**
     * Builds the adapter from this configuration.
     *
     * @return The new RelatedAdAdapter.
     */
    public RelatedAdAdapter build() {
      return new RelatedAdAdapter(config);
    }
  }
}
