/*
 * Shows category entries in grid cells, each with a name and a Picasso-loaded picture behind a
 * loading placeholder, and opens SingleCategoryActivity when a cell is tapped. The list passed to
 * the constructor is the one source for getItemCount and for every bind. Each click listener reads
 * that list at the position the row was bound with.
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
import com.crystal.crystalpreloaders.widgets.CrystalPreloader;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.jallera.dpandstatuslib.SingleCategoryActivity;
import com.jallera.dpandstatuslib.model.CategoryItem;

import java.util.ArrayList;

public class CategoryAdapter2 extends RecyclerView.Adapter<CategoryAdapter2.CategoryViewHolder> {
    //
    // Members
    //
    ArrayList<CategoryItem> items = new ArrayList<CategoryItem>();
    Context context;

    //
    // Constructor
    //
    public CategoryAdapter2(Context c, ArrayList<CategoryItem> itemList) {
        // Keeps the caller's list itself rather than a copy, so the field initializer's empty list
        // is discarded and later changes the caller makes to the list show through here.
        items = itemList;
        context = c;
    }

    //
    // View Holder
    //
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        FrameLayout container;
        LinearLayout textContainer;
        CrystalPreloader loader;

        /**
         * Looks up the cell's child views once per inflated row, so each later bind reuses them
         * instead of searching the view tree again.
         */
        public CategoryViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.grid_item);
            title = (TextView) v.findViewById(R.id.tv_android);
            container = (FrameLayout) v.findViewById(R.id.container);
            textContainer = (LinearLayout) v.findViewById(R.id.txtContainer);
            loader = (CrystalPreloader) v.findViewById(R.id.loader);
        }
    }

    //
    // Override Methods
    //


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_gallery_grid, parent, false);
        CategoryViewHolder categoryViewHolder = new CategoryViewHolder(v);
        return (categoryViewHolder);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, final int position) {
        // Populate views
        holder.title.setText(items.get(position).getName());
        // Both callbacks are empty, so a finished or failed load changes nothing beyond what
        // Picasso itself puts in the image view.
        Picasso.with(context).load(items.get(position).getImage()).placeholder(R.drawable.sb_loading).into(holder.image, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {

                    }
                });
        // Set on every bind so that a recycled cell shows its caption whatever state it came back
        // in.
        holder.textContainer.setVisibility(View.VISIBLE);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras carry the entry's id as catid and its name as title, read from the
                // list at the position captured when the row was bound.
                Intent intent = new Intent(context, SingleCategoryActivity.class);
                intent.putExtra("catid", items.get(position).getId());
                intent.putExtra("title", items.get(position).getName());
                context.startActivity(intent);
            }
        });
    }
}
