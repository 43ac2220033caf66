/*
 * Shows a grid of images whose URLs are the application object's base URL followed by each item's
 * status name. A tap opens SingleImageActivity with the full list, the tapped index, the title and
 * a base URL, then requests an interstitial ad. bindHolder reads the application's image source
 * flag on every bind, so a change to that flag affects only rows bound afterwards. RecyclerView's
 * create and bind calls only delegate to inflateHolder and bindHolder.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.all.video.status.newlatest.R;
import com.squareup.picasso.Picasso;
import com.jallera.dpandstatuslib.SingleImageActivity;
import com.jallera.dpandstatuslib.model.CategoryItem2;
import com.jallera.myvideostatus.utils.MyApplication;

import java.util.ArrayList;

public class ImageGridAdapter extends RecyclerView.Adapter{

    ArrayList<CategoryItem2> items = new ArrayList<>();
    Context context;
    String title;
    MyApplication app;


    public ImageGridAdapter(Context context, ArrayList<CategoryItem2> items, String title, MyApplication app) {
        this.items = items;
        this.context=context;
        this.title = title;
        this.app = app;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ImageViewHolder inflateHolder(ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_gallery_grid, parent, false);
        return new ImageViewHolder(itemView);
    }

    public void bindHolder(final ImageViewHolder holder, final int position) {
        // Only the exact string "1" selects the alternate base URL; any other value uses
        // getImageBaseUrl. The URL is plain concatenation: a base ending in "/img/" and the name
        // "a.jpg" give ".../img/a.jpg". If the flag is null, equals is called on null and throws
        // NullPointerException.
        if (app.getImageSourceFlag().equals("1")) {
            Picasso.with(context).load(app.getAlternateImageBaseUrl()+items.get(position).getStatusName()).placeholder(R.drawable.sb_loading).into(holder.image);
        } else {
            Picasso.with(context).load(app.getImageBaseUrl()+items.get(position).getStatusName()).placeholder(R.drawable.sb_loading).into(holder.image);
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SingleImageActivity.class);
                intent.putExtra("id", position);
                // The whole list goes as a Serializable extra together with the index, so the
                // detail screen can page from the tapped image. Tapping the fifth cell sends id 4.
                intent.putExtra("posts", items);
                intent.putExtra("title", title);
                // This value comes from getBaseImageUrlFromLib, not from the flag check above, so
                // the detail screen gets its base only from that method.
                intent.putExtra("url", app.getBaseImageUrlFromLib());
                context.startActivity(intent);
                app.showInterstitialAd();
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }


    /**
     * Caches the views of one grid cell; bindHolder fills image and uses container for taps.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView label;
        FrameLayout container;
        LinearLayout textContainer;

        public ImageViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.grid_item);
            label = (TextView)view.findViewById(R.id.tv_android);
            container = (FrameLayout) view.findViewById(R.id.container);
            textContainer = (LinearLayout) view.findViewById(R.id.txtContainer);
        }
    }
}
