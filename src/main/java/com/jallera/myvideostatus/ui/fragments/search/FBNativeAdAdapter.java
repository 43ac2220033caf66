/*
 * Wraps a list adapter so that every fourth row shows a Facebook native ad and the other rows show
 * the wrapped adapter's items. Positions are shifted before they reach the parent class's methods.
 * The Builder fixes the settings, and the private constructor hands the wrapped adapter to the
 * parent class. isAdPosition and toContentPosition drive getItemCount, getItemViewType,
 * onCreateViewHolder and onBindViewHolder, which send view type 900 to the ad holder methods. Each
 * ad bind starts a fresh NativeAd request whose listener later fills or hides the holder's views,
 * after checking that the result still belongs to that holder.
 */
package com.jallera.myvideostatus.ui.fragments.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.all.video.status.newlatest.R;
import com.facebook.ads.MediaView;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class FBNativeAdAdapter extends com.f.a.a_2 {
    /**
     * Collects the only settings this adapter accepts. Every adapter that build returns shares
     * this one AdSettings object.
     */
    public static class Builder {
        private final AdSettings settings = new AdSettings();
        private final RecyclerView.Adapter adapter;

        public Builder(String placementId, RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            // An ad after every 3 items in the outline layout, a new ad on every bind.
            settings.placementId = placementId;
            settings.enabled = true;
            settings.interval = 3;
            settings.layoutId = R.layout.item_facebook_native_ad_outline;
            settings.containerId = R.id.ad_container;
        }

        public FBNativeAdAdapter build() {
            return new FBNativeAdAdapter(settings, adapter);
        }
    }


    /**
     * Plain holder of the values set in Builder. interval must be above zero, because getItemCount
     * divides by it and the position math divides by interval + 1.
     */
    private static class AdSettings {
    String placementId;
    boolean enabled;
    int interval;
    int layoutId;
    int containerId;
}

    private AdSettings adSettings = null;

    // Maps a list position to the position in the wrapped adapter, skipping the ad rows
    private int toContentPosition(int position) {
        // With interval 3, position 5 gives 5 - 6 / 4 = 4, since one ad row (position 3) lies
        // before it. Positions 0 to 2 map to themselves.
        return position - (position + 1) / (adSettings.interval + 1);
    }

    private boolean isAdPosition(int position) {
        // With interval 3, positions 3, 7, 11 and so on are ad rows, because position + 1 is a
        // multiple of 4 there.
        return (position + 1) % (adSettings.interval + 1) == 0;
    }

    @Override
    public int getItemCount() {
        int adjustedCount = super.getItemCount();
        // Adds one ad per full group of interval items. With interval 3, 6 items give 6 + 2 = 8
        // rows (ads at 3 and 7), 5 items give 6 rows, and 0 items give 0, so an empty list shows
        // no ad.
        return adjustedCount + adjustedCount / adSettings.interval;
    }

    // 900 is the view type of ad rows
    @Override
    public int getItemViewType(int position) {
        // The wrapped adapter's own view types must differ from 900, or its rows would be routed
        // to the ad holder.
        return isAdPosition(position) ? 900 : super.getItemViewType(toContentPosition(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // The type is recomputed from the position rather than read from the holder. Ad rows go to
        // bindAdViewHolder, and the rest reach the parent with the shifted position.
        int viewType = getItemViewType(position);
        if (viewType == 900) {
            bindAdViewHolder(vh);
        } else {
            super.onBindViewHolder(vh, toContentPosition(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 900) {
            return createAdViewHolder(parent);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Caches the views of one ad row. currentAd marks the request of the latest bind, and adLoaded
     * turns true once a load has filled the views.
     */
    private static class AdViewHolder extends RecyclerView.ViewHolder {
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

        AdViewHolder(View itemView) {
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

        /**
         * NativeAd and AdChoicesView take their context from the ad container, so this works only
         * once the constructor has found that view.
         */
        public Context getContext() {
            return adContainer.getContext();
        }
    }

    /**
     * Builds the outline layout, then inflates the native ad layout into the view found under
     * containerId inside it. The holder wraps the outer view, and its lookups reach the nested ad
     * views through it.
     */
    public RecyclerView.ViewHolder createAdViewHolder(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View container = inflater.inflate(adSettings.layoutId, parent, false);
        final ViewGroup target = (ViewGroup) container.findViewById(adSettings.containerId);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_facebook_native_ad, parent, false);
        target.addView(layout);
        return new AdViewHolder(container);
    }

    public void bindAdViewHolder(RecyclerView.ViewHolder holder) {
        final AdViewHolder adViewHolder = (AdViewHolder) holder;
        // Skips only when ads are disabled and this holder already shows a loaded ad, keeping that
        // ad.
        if (!adSettings.enabled && adViewHolder.adLoaded) {
            return;
        }

        final NativeAd nativeAd = new NativeAd(adViewHolder.getContext(), adSettings.placementId);
        // Recording the new request before loadAd lets both callbacks tell a result for this bind
        // from one for an earlier bind of a recycled holder.
        adViewHolder.currentAd = nativeAd;

        nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Ignores callbacks that belong to a different ad object than the one requested
                // by this holder's latest bind.
                if (ad != adViewHolder.currentAd) {
                    return;
                }
                // Shows the container again in case an earlier error on this holder hid it.
                adViewHolder.adContainer.setVisibility(View.VISIBLE);

                adViewHolder.titleView.setText(nativeAd.getAdTitle());
                adViewHolder.socialContextView.setText(nativeAd.getAdSocialContext());
                adViewHolder.bodyView.setText(nativeAd.getAdBody());
                adViewHolder.callToActionButton.setText(nativeAd.getAdCallToAction());

                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), adViewHolder.iconView);

                adViewHolder.mediaView.setNativeAd(nativeAd);

                AdChoicesView adChoicesView = new AdChoicesView(adViewHolder.getContext(), nativeAd, true);
                // Clears the AdChoices view of a previous load, so a rebound holder holds only
                // one.
                adViewHolder.adChoicesContainer.removeAllViews();
                adViewHolder.adChoicesContainer.addView(adChoicesView);

                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(adViewHolder.titleView);
                clickableViews.add(adViewHolder.callToActionButton);
                // Only the title and the call-to-action button are clickable, within the container
                // registered for interaction.
                nativeAd.registerViewForInteraction(adViewHolder.adContainer, clickableViews);
                adViewHolder.adLoaded = true;
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                // A stale request of a recycled holder leaves the row to its latest ad.
                if (ad != adViewHolder.currentAd) {
                    return;
                }
                adViewHolder.adContainer.setVisibility(View.GONE);
            }
        });

        // Loads only after the listener is set, so both callbacks reach it.
        nativeAd.loadAd();
    }

    /**
     * Private, so instances come only from Builder.build.
     */
    private FBNativeAdAdapter(AdSettings adSettings, RecyclerView.Adapter adapter) {
        super(adapter);
        this.adSettings = adSettings;
    }
}
