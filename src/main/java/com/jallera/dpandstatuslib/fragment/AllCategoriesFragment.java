/*
 * Builds a fixed two-column grid of twelve categories held in memory, each with a bundled
 * drawable, and hands it to CategoryAdapter2, which handles display and taps. Each time the view
 * is created, it also configures the Universal Image Loader singleton and builds display options.
 */
package com.jallera.dpandstatuslib.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.all.video.status.newlatest.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.jallera.dpandstatuslib.adapter.CategoryAdapter2;
import com.jallera.dpandstatuslib.model.CategoryItem;

import java.util.ArrayList;

public class AllCategoriesFragment extends Fragment {


    DisplayImageOptions imageOptions;
    ArrayList<CategoryItem> categories;
    RecyclerView recyclerView;
    RelativeLayout mainLayout;
    CategoryAdapter2 adapter;
    ArrayList<String> names = new ArrayList<String>();

    /**
     * Applies one configuration to the ImageLoader singleton: thread priority 3, one cached size
     * per image in memory, MD5-hashed disk cache file names and last-in-first-out task order, so
     * the most recently requested image loads first.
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
        View view = inflater.inflate(R.layout.fragment_all_categories, container, false);
        categories = new ArrayList<>();
        categories = new ArrayList<>();
        // Entries appear in the grid in the order they are added here, and the third argument runs
        // from 1 to 12 in that same order.
        categories.add(new CategoryItem("Romantic", R.drawable.rom, 1));
        categories.add(new CategoryItem("Love", R.drawable.love, 2));
        categories.add(new CategoryItem("Cute", R.drawable.cute, 3));
        categories.add(new CategoryItem("Cool-Attitude", R.drawable.attitude, 4));
        categories.add(new CategoryItem("Funny", R.drawable.funny, 5));
        categories.add(new CategoryItem("Sad", R.drawable.sad, 6));
        categories.add(new CategoryItem("Friends", R.drawable.friends, 7));
        categories.add(new CategoryItem("Monsoon", R.drawable.monsoon, 8));
        categories.add(new CategoryItem("Sayings-Axiom", R.drawable.saying, 9));
        categories.add(new CategoryItem("Motivational", R.drawable.motivational, 10));
        categories.add(new CategoryItem("Good Morning", R.drawable.gm, 11));
        categories.add(new CategoryItem("Good Night", R.drawable.gn, 12));
        // The adapter keeps this same list, so the entries added above are exactly what the grid
        // shows.
        adapter = new CategoryAdapter2(getActivity(), categories);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mainLayout = (RelativeLayout) view.findViewById(R.id.mainContainer);
        // Two columns, so the twelve entries fill six rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // Without a layout manager the RecyclerView lays out nothing, so this must be set for the
        // grid to appear.
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        return view;
    }
}
