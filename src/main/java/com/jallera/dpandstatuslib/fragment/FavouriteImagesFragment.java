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
import com.jallera.dpandstatuslib.adapter.FavouriteGridAdapter;
import com.jallera.dpandstatuslib.database.DatabaseHelper;
import com.jallera.dpandstatuslib.model.FavouriteItem;
import com.jallera.dpandstatuslib.model.FavouriteItem2;

import java.util.ArrayList;

/**
 * Three-column grid of favourite images, read from the local database.
 */
public class FavouriteImagesFragment extends Fragment {


    com.e.a.b.b_2 imageOptions;
    ProgressBar progressBar;
    ArrayList<FavouriteItem> favourites;
    RecyclerView recyclerView;
    RelativeLayout mainLayout, noNetworkLayout, noDataLayout;
    ArrayList<String> names = new ArrayList<String>();
    ArrayList<FavouriteItem2> items = new ArrayList<FavouriteItem2>();

    public static void initImageLoader(Context context) {
        com.e.a.b.d_2 config = new com.e.a.b.d_2.a_2(context).a(3).a()
                .a(new com.e.a.a.a.b.c_2()).a(com.e.a.b.a.b_2.LIFO).b();
        com.e.a.b.c_2.a().a(config);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // imageOptions is built here but no adapter receives it.
        initImageLoader(getActivity());
        imageOptions = new com.e.a.b.b_2.a_2().a(0).b(0xFF00FF00)
                .c(0xFF000000).a(true).b(true)
                .a(Bitmap.Config.RGB_565).a();
        View view = inflater.inflate(R.layout.fragment_favourite_dp, container, false);
        noNetworkLayout = (RelativeLayout) view.findViewById(R.id.relNoNetworkError);
        noDataLayout = (RelativeLayout) view.findViewById(R.id.noDataLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        mainLayout = (RelativeLayout) view.findViewById(R.id.mainContainer);
        // The list loads here and again in onResume, so opening the screen reads the database
        // twice.
        loadFavourites();
        return view;
    }


    /**
     * Rebuilds the list from a fresh cursor on every call; the empty layout shows when no rows
     * come back.
     */
    public void loadFavourites() {
        favourites = new ArrayList<>();
        DatabaseHelper database = new DatabaseHelper(getActivity());
        Cursor cursor = database.getFavouriteImages();
        // moveToFirst returns false on an empty cursor, which skips the loop and leaves the list
        // empty.
        if (cursor.moveToFirst()) {
            Log.e("Data", "Data Addded In Application");
            do {
                Log.e(com.e.a.b.c_2.a, "refreshList: " + cursor.getString(cursor.getColumnIndex("path")));
                // Each row needs "statusid" and "path" columns; a missing name gives index -1 and
                // getString throws.
                FavouriteItem item = new FavouriteItem(cursor.getString(cursor.getColumnIndex("statusid")), cursor.getString(cursor.getColumnIndex("path")));
                favourites.add(item);
            } while (cursor.moveToNext());
        }

        // Every branch hides the progress bar, since loading is synchronous and done by now.
        if (favourites.size() == 0) {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            // A new adapter each call picks up removals made on other screens.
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
        // Reloads when coming back so favourites changed elsewhere are shown.
        loadFavourites();
    }
}
