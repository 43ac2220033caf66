/*
 * Shows a list of search result videos, one row per item in the list it was given, and reports row
 * clicks to a listener. onCreateViewHolder builds a ListingViewHolder for view types 0 and 6.
 * onBindViewHolder passes it to bindItem, which fills the row through bindViewHolder and then sets
 * its click listener. The list is held by reference, so the owner's changes to it show up once the
 * owner notifies this adapter.
 */
package com.jallera.myvideostatus.ui.fragments.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.all.video.status.newlatest.R;
import com.bumptech.glide.Glide;
import com.jallera.myvideostatus.search.model.VideoItem;
import com.jallera.myvideostatus.utils.MyApplication;
import com.jallera.myvideostatus.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class SearchListingAdapter extends RecyclerView.Adapter {
    private final Context context;
    ArrayList<VideoItem> items;
    private final OnVideoClickListener listener;

    MyApplication app;

    /**
     * Looks up the row views once per inflated row, so binding only sets values.
     */
    class ListingViewHolder extends RecyclerView.ViewHolder {
        private final View dividerView;
        private final ImageView playIconView;
        private final ImageView thumbnailView;
        private final TextView titleView;
        private final TextView durationView;

        ListingViewHolder(View itemView) {
            super(itemView);
            thumbnailView = (ImageView) itemView.findViewById(R.id.imgThumbnail);
            this.dividerView = itemView.findViewById(R.id.devider);
            this.playIconView = (ImageView) itemView.findViewById(R.id.playIcon);
            this.titleView = (TextView) itemView.findViewById(R.id.txtTitle);
            this.durationView = (TextView) itemView.findViewById(R.id.txtDuration);
        }
    }

    public SearchListingAdapter(Context context, ArrayList<VideoItem> items, OnVideoClickListener listener, MyApplication app) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.app = app;
    }

    private void bindViewHolder(ListingViewHolder holder, int position) {
        // The divider colour alternates by position: even rows are yellow and odd rows purple, so
        // position 4 is yellow and position 5 is purple.
        if (position % 2 == 0) {
            holder.dividerView.setBackgroundColor(context.getResources().getColor(R.color.colorYellow));
        } else {
            holder.dividerView.setBackgroundColor(context.getResources().getColor(R.color.colorPurple));
        }
        // A failure while reading the thumbnail path or loading the image clears the thumbnail,
        // so a recycled row shows none rather than the previous item's.
        try {
            Glide.with(context).load(this.items.get(position).getSnippet().getThumbnails().getMediumThumbnail().getUrl()).centerCrop().crossFade().into(holder.thumbnailView);
        } catch (Exception e) {
            Glide.clear(holder.thumbnailView);
        }
        // The publish date goes through a Calendar only to get its milliseconds for
        // TimeUtils.formatTime. Unlike the thumbnail, a missing snippet or date here is not caught
        // and ends the bind with an exception.
        Calendar cal = Calendar.getInstance();
        cal.setTime(this.items.get(position).getSnippet().getPublishedAt());
        holder.titleView.setText(this.items.get(position).getSnippet().getTitle());
        holder.durationView.setText("Upadated : " + TimeUtils.formatTime(cal.getTimeInMillis()) + " By Example Studio.");
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public ListingViewHolder createListingViewHolder(ViewGroup parent, int viewType) {
        // This adapter does not override getItemViewType, whose default is 0, so its own rows take
        // case 0. Any type other than 0 or 6 gets null.
        switch (viewType) {
            case 0:
                return new ListingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_new, parent, false));
            case 6:
                return new ListingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_new, parent, false));
            default:
                return null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createListingViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // Every holder here is a ListingViewHolder, since onCreateViewHolder makes no other kind.
        bindItem((ListingViewHolder) vh, position);
    }

    public void bindItem(ListingViewHolder holder, final int position) {
        bindViewHolder(holder, position);
        // Sets a new listener on each bind, replacing the one from the row's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the row was bound and looks it up in the list at
                // click time.
                SearchListingAdapter.this.listener.onVideoClick(SearchListingAdapter.this.items.get(position));
            }
        });
    }
}
