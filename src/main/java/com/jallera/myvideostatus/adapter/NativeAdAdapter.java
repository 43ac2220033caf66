/*
 * Wraps a RecyclerView adapter so that a Facebook Audience Network native ad row follows every
 * adItemInterval content rows. Each RecyclerView callback (count, view type, create, bind) either
 * handles an ad row itself or forwards to the superclass with the position shifted back to content
 * numbering. AdAdapterBuilder fills one AdConfig that the adapter shares. The constructor checks
 * that config against an optional GridLayoutManager and installs a span lookup.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.all.video.status.newlatest.R;
import com.facebook.ads.MediaView;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class NativeAdAdapter extends com.f.a.a_2 {

    private static final String TAG = "ContentValues";
    /**
     * Marks ad rows. Content view types from the superclass must differ from it, since
     * onCreateViewHolder and onBindViewHolder send this value down the ad path.
     */
    private static final int NATIVE_AD_VIEW_TYPE = 900;
    private final AdConfig config;

    /**
     * Settings filled in by the builder. create leaves layoutManager null, so an adapter made by
     * create and build alone skips both grid steps in the constructor.
     */
    private static class AdConfig {
        String placementId;
        int adItemInterval;
        int layoutResId;
        int containerId;
        boolean forceLoad;
        GridLayoutManager layoutManager;
        RecyclerView.Adapter adapter;
    }

    private NativeAdAdapter(AdConfig config) {
        super(config.adapter);

        this.config = config;

        validateInterval();
        setupSpanSizeLookup();
    }

    private void validateInterval() {
        if (config.layoutManager != null) {
            int span = config.layoutManager.getSpanCount();

            // The interval must be a whole number of grid rows: an interval of 5 with 3 columns
            // leaves remainder 2 and throws, while 6 with 3 columns passes.
            if (config.adItemInterval % span != 0)
                throw new IllegalArgumentException(String.format("The adItemInterval (%d) is not divisible by number of columns in GridLayoutManager (%d)", config.adItemInterval, span));
        }
    }

    /**
     * Subtracts the ad rows at or before this position. With interval 5, position 6 gives 6 - 7/6
     * = 5 and position 4 gives 4 - 5/6 = 4.
     */
    private int toContentPosition(int adapterPosition) {
        return adapterPosition - (adapterPosition + 1) / (config.adItemInterval + 1);
    }

    private void setupSpanSizeLookup() {
        if (config.layoutManager != null) {
            // The old lookup is captured before it is replaced, because reading it from the layout
            // manager inside getSpanSize would return the new lookup and call itself without end.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = config.layoutManager.getSpanSizeLookup();

            config.layoutManager.setSpanSizeLookup(
                    new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // Ad rows take the span the previous lookup gives, and content rows
                            // always take one column.
                            return isAdPosition(position) ? spanSizeLookup.getSpanSize(position) : 1;
                        }
                    });
        }
    }

    private boolean isAdPosition(int position) {
        // Every (interval + 1)th position is an ad, so interval 5 puts ads at 5, 11, 17 and so on.
        return (position + 1) % (config.adItemInterval + 1) == 0;
    }

    @Override
    public int getItemCount() {
        int contentCount = super.getItemCount();
        // Adds one ad per full interval of content: 12 rows with interval 5 give 12 + 2 = 14, with
        // ads at 5 and 11, and fewer than 5 rows add none. An interval of 0 throws
        // ArithmeticException here.
        return contentCount + contentCount / config.adItemInterval;
    }

    public RecyclerView.ViewHolder createAdViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View adAdapterView = inflater.inflate(config.layoutResId, parent, false);

        /*
         * Add the native ad card into the container of the outer ad layout.
         */
        ViewGroup gotMoadContainer = (ViewGroup) adAdapterView.findViewById(config.containerId);
        // The card layout's root must be a CardView and the containerId view must be a ViewGroup,
        // or these casts fail. The holder then finds its ad views anywhere in the outer tree,
        // including this card.
        CardView gotMoadDisplayLayout = (CardView) inflater.inflate(R.layout.item_facebook_native_ad, parent, false);
        gotMoadContainer.addView(gotMoadDisplayLayout);

        return new NativeAdViewHolder(adAdapterView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == NATIVE_AD_VIEW_TYPE) {
            bindAdViewHolder(holder);

        } else {
            // Content rows go on with their content position, because the ad rows are not counted
            // in that numbering.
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
        final NativeAdViewHolder h = (NativeAdViewHolder) holder;
        // With forceLoad false, a holder that already shows an ad keeps it. create sets forceLoad
        // true, so every bind requests a new ad.
        if (!config.forceLoad && h.adLoaded) {
            return;
        }

        final NativeAd nativeAd = new NativeAd(h.getContext(), config.placementId);
        // Set before loading so that callbacks can check they belong to the holder's latest
        // request, since a rebind replaces this reference.
        h.currentAd = nativeAd;

        // Set up the listener for the Facebook Ad
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Ignores callbacks for any ad other than the one of the holder's latest bind.
                if (ad == h.currentAd) {

                    h.adContainer.setVisibility(View.VISIBLE);
                    h.titleView.setText(nativeAd.getAdTitle());

                    h.socialContextView.setText(nativeAd.getAdSocialContext());
                    h.bodyView.setText(nativeAd.getAdBody());
                    h.callToActionButton.setText(nativeAd.getAdCallToAction());

                    NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), h.iconView);

                    // Download and display the cover image.
                    h.mediaView.setNativeAd(nativeAd);

                    // Add the Ad Choices icon
                    com.facebook.ads.AdChoicesView adChoicesView = new com.facebook.ads.AdChoicesView(h.getContext(), nativeAd, true);

                    // Cleared first because a recycled holder may still hold an icon from an
                    // earlier ad.
                    h.adChoicesContainer.removeAllViews();
                    h.adChoicesContainer.addView(adChoicesView);

                    List<View> clickableViews = new ArrayList<View>();
                    clickableViews.add(h.titleView);
                    clickableViews.add(h.callToActionButton);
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

        // Called after the listener is attached so that the loaded or error callback reaches it.
        nativeAd.loadAd();
    }

    /**
     * Caches the ad views found in the inflated item tree, plus the holder's latest NativeAd and
     * whether an ad has filled it, which starts false.
     */
    static private class NativeAdViewHolder extends RecyclerView.ViewHolder {

        LinearLayout adContainer;
        ImageView iconView;
        TextView titleView;
        MediaView mediaView;
        TextView socialContextView;
        TextView bodyView;
        Button callToActionButton;
        LinearLayout adChoicesContainer;

        boolean adLoaded;
        NativeAd currentAd;

        NativeAdViewHolder(View itemView) {
            super(itemView);

            adContainer = (LinearLayout) itemView.findViewById(R.id.fb_native_ad_container);
            iconView = (ImageView) itemView.findViewById(R.id.native_ad_icon);
            titleView = (TextView) itemView.findViewById(R.id.native_ad_title);
            mediaView = (MediaView) itemView.findViewById(R.id.native_ad_media);
            socialContextView = (TextView) itemView.findViewById(R.id.native_ad_social_context);
            bodyView = (TextView) itemView.findViewById(R.id.native_ad_body);
            callToActionButton = (Button) itemView.findViewById(R.id.native_ad_call_to_action);
            adChoicesContainer = (LinearLayout) itemView.findViewById(R.id.ad_choices_container);

            adLoaded = false;
        }

        public Context getContext() {
            // Uses the container's context, so the layout must contain fb_native_ad_container.
            return adContainer.getContext();
        }
    }

    public static class AdAdapterBuilder {
        private final AdConfig config;

        private AdAdapterBuilder(AdConfig config) {
            this.config = config;
        }

        /**
         * Create a new AdAdapterBuilder with mandatory parameters.
         *
         * @param placementId The id of your native ad placement from Facebook Audience Network.
         * @param adapter     Any instances of {@code RecyclerView.Adapter}.
         * @return The AdAdapterBuilder object with mandatory parameters.
         */
        public static AdAdapterBuilder create(String placementId, RecyclerView.Adapter adapter) {
            AdConfig config = new AdConfig();

            config.placementId = placementId;
            config.adapter = adapter;
            // Default settings: an ad after every 5 content rows, the outline layout with its
            // ad_container, and a fresh ad on every bind.
            config.adItemInterval = 5;
            config.layoutResId = R.layout.item_facebook_native_ad_outline;
            config.containerId = R.id.ad_container;
            config.forceLoad = true;
            return new AdAdapterBuilder(config);
        }

        /**
         * Builds the adapter from this configuration.
         *
         * @return The new NativeAdAdapter.
         */
        public NativeAdAdapter build() {
            return new NativeAdAdapter(config);
        }
    }
}
