/*
 * Shows the favourite pictures stored in FavouriteDatabase as a three-column grid, or an
 * empty-state layout when there are none. loadFavourites reads each cursor row into a
 * FavouriteItem, closes the cursor and database, then swaps in a new FavouriteGridAdapter. It runs
 * from onCreateView and again from onResume, so the grid reflects favourites changed on other
 * screens when the fragment returns.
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
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.jallera.dpandstatuslib.adapter.FavouriteGridAdapter;
import com.jallera.dpandstatuslib.database.FavouriteDatabase;
import com.jallera.dpandstatuslib.model.FavouriteItem;

import java.util.ArrayList;

public class FavouriteImagesFragment extends Fragment {


    DisplayImageOptions imageOptions;
    ProgressBar progressBar;
    ArrayList<FavouriteItem> favourites;
    RecyclerView recyclerView;
    RelativeLayout mainLayout, noNetworkLayout, noDataLayout;
    ArrayList<String> names = new ArrayList<String>();
    ArrayList<FavouriteItem> items = new ArrayList<FavouriteItem>();

    /**
     * Sets up the Universal Image Loader singleton with LIFO task order and MD5 disk file names;
     * it is called again on each view creation.
     */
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
        View view = inflater.inflate(R.layout.fragment_favourite_dp, container, false);
        noNetworkLayout = (RelativeLayout) view.findViewById(R.id.relNoNetworkError);
        noDataLayout = (RelativeLayout) view.findViewById(R.id.noDataLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        mainLayout = (RelativeLayout) view.findViewById(R.id.mainContainer);
        // Loads during view creation; onResume then runs loadFavourites a second time when the
        // fragment first appears, so the list is built twice.
        loadFavourites();
        return view;
    }


    public void loadFavourites() {
        // A fresh list on each call, so reloading never appends onto the previous results.
        favourites = new ArrayList<>();
        FavouriteDatabase database = new FavouriteDatabase(getActivity());
        Cursor cursor = database.getFavourites();
        // moveToFirst returns false for an empty cursor, which skips the loop and leaves the list
        // empty.
        if (cursor.moveToFirst()) {
            Log.e("Data", "Data Addded In Application");
            do {
                Log.e(ImageLoader.TAG, "refreshList: " + cursor.getString(cursor.getColumnIndex("path")));
                // Each item takes the statusid and path columns as strings; getColumnIndex returns
                // -1 when a column is missing, and reading index -1 throws.
                FavouriteItem item = new FavouriteItem(cursor.getString(cursor.getColumnIndex("statusid")), cursor.getString(cursor.getColumnIndex("path")));
                favourites.add(item);
            } while (cursor.moveToNext());
        }
        // Closed as soon as the rows are copied out, before any view is touched.
        cursor.close();
        database.close();

        // Zero favourites hides both the progress bar and the grid and shows noDataLayout;
        // otherwise the grid gets a new adapter and noDataLayout is hidden.
        if (favourites.size() == 0) {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            FavouriteGridAdapter adapter = new FavouriteGridAdapter(getActivity(), favourites);
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        loadFavourites();
    }
}
