/*
 * Shows favourite status texts from FavouriteDatabase in a single-column list built on a grid
 * layout, or an empty-state layout when none are saved. loadFavourites turns each cursor row into
 * a StatusItem holding only the status id and text. It closes the cursor and database, then
 * installs a new StatusListAdapter. It runs from onCreateView and again in onResume, so statuses
 * liked or removed elsewhere show up when the fragment returns.
 */
package com.jallera.dpandstatuslib.fragment;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.all.video.status.newlatest.R;
import com.jallera.dpandstatuslib.adapter.StatusListAdapter;
import com.jallera.dpandstatuslib.database.FavouriteDatabase;
import com.jallera.dpandstatuslib.model.FavouriteItem;
import com.jallera.dpandstatuslib.model.StatusItem;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

public class FavouriteQuotesFragment extends Fragment {


    DisplayImageOptions imageOptions;
    ProgressBar progressBar;
    ArrayList<StatusItem> quotes;
    RecyclerView recyclerView;
    RelativeLayout mainLayout, networkErrorLayout, emptyLayout, noImageLayout;
    ArrayList<String> names = new ArrayList<String>();
    ArrayList<FavouriteItem> items = new ArrayList<FavouriteItem>();

    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(3).denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initImageLoader(getActivity());
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(0).showImageForEmptyUri(0xFF00FF00)
                .showImageOnFail(0xFF000000).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // Inflates the same layout as the favourite pictures screen, so both share the view ids
        // looked up below.
        View view = inflater.inflate(R.layout.fragment_favourite_dp, container, false);
        noImageLayout = (RelativeLayout) view.findViewById(R.id.noImageMain);
        networkErrorLayout = (RelativeLayout) view.findViewById(R.id.relNoNetworkError);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.noDataLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // A span count of 1 makes the grid behave as a vertical list, one status per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        mainLayout = (RelativeLayout) view.findViewById(R.id.mainContainer);
        loadFavourites();
        return view;
    }


    public void loadFavourites() {
        quotes = new ArrayList<>();
        FavouriteDatabase database = new FavouriteDatabase(getActivity());
        // Reads getStatuses, the text records, where the picture screen reads getFavourites.
        Cursor cursor = database.getStatuses();
        if (cursor.moveToFirst()) {
            Log.e("Data", "Data Addded In Application");
            do {
                Log.e(ImageLoader.TAG, "refreshList: " + cursor.getString(cursor.getColumnIndex("title")));
                StatusItem item = new StatusItem();
                // statusid is stored as text and parsed back with Integer.valueOf, which throws
                // NumberFormatException if a stored value is not a whole number in int range.
                item.setStatusId(Integer.valueOf(cursor.getString(cursor.getColumnIndex("statusid"))));
                // The title column holds the status text, which becomes the item's description.
                item.setDescription(cursor.getString(cursor.getColumnIndex("title")));
                quotes.add(item);
            } while (cursor.moveToNext());
        }
        // Cursor and database are closed only after every row has been copied out, and before the
        // views are updated.
        cursor.close();
        database.close();

        // With no saved statuses the progress bar and list are hidden and emptyLayout is shown;
        // otherwise a new adapter replaces the old one, so repeated loads never stack items.
        if (quotes.size() == 0) {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            StatusListAdapter adapter = new StatusListAdapter(getActivity(), quotes);
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        loadFavourites();
    }
}
