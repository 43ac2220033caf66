/*
 * Shows favourite items as an image grid. Picasso loads each image from the path that
 * getStatusName returns. A tap opens SingleFavourite with the whole list and the tapped index.
 * RecyclerView's create and bind calls go through inflateHolder and bindHolder, which share the
 * items list given to the constructor.
 */
package com.jallera.dpandstatuslib.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.all.video.status.newlatest.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.jallera.dpandstatuslib.SingleFavourite;
import com.jallera.dpandstatuslib.model.FavouriteItem;

import java.util.ArrayList;

public class FavouriteGridAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this with the caller's list, so the grid shows that list as it is
     * when bound.
     */
    ArrayList<FavouriteItem> items = new ArrayList<>();
    Context context;
    String title;

    public FavouriteGridAdapter(Context context, ArrayList<FavouriteItem> items) {
        this.items = items;
        this.context=context;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public FavouriteViewHolder inflateHolder(ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_gallery_grid, parent, false);
        return new FavouriteViewHolder(itemView);
    }

    /**
     * Loads with NetworkPolicy.OFFLINE first. The outer onError() is the failure callback, which
     * retries the same path without the offline policy. Neither success nor a second failure does
     * anything further.
     */
    public void bindHolder(final FavouriteViewHolder holder, final int position) {
        // Try the cached image first, then load it again from the network on failure
        Picasso.with(context).load(items.get(position).getStatusName()).networkPolicy(NetworkPolicy.OFFLINE).placeholder(R.drawable.loading).into(holder.image, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
                // The retry reads items.get(position) again when the callback fires, so it loads
                // whatever is at that index at that time. The position comes from the bind that
                // started the first load.
                Picasso.with(context).load(items.get(position).getStatusName()).placeholder(R.drawable.loading).into(holder.image, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        });
        // Sends position as "id" and the full list as "posts", so the detail screen can start at
        // the tapped entry. For example, tapping the third cell sends id 2 along with every item.
        // putExtra takes the ArrayList as a Serializable, so its elements must serialise for the
        // intent to be delivered.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SingleFavourite.class);
                intent.putExtra("id", position);
                intent.putExtra("posts", items);
                intent.putExtra("title", title);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FavouriteViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    /**
     * Holds the cell's image, which Picasso fills, and the frame that receives taps.
     */
    public class FavouriteViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        FrameLayout container;

        public FavouriteViewHolder(View view) {
            super(view);
            container = (FrameLayout) view.findViewById(R.id.container);
            image = (ImageView) view.findViewById(R.id.grid_item);

        }
    }
}
