/*
 * Shows the statuses of one category in a vertical list, fetched through a Retrofit service that
 * ApiClient.createService builds from the launching intent's "url" extra. onCreate sets up the
 * image loader, toolbar, list and banner ad, then checks connectivity once. Offline, it shows the
 * no-network layout. Online, it picks the Hindi or English endpoint from the "type" extra and
 * enqueues a single request. That request's callback fills the shared items list and replaces the
 * progress bar with the list, the no-data layout or the error layout, and onDestroy releases the
 * ad view loaded in onCreate.
 */
package com.jallera.dpandstatuslib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.all.video.status.newlatest.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jallera.dpandstatuslib.adapter.QuoteAdapter2;
import com.jallera.dpandstatuslib.model.StatusItem;
import com.jallera.dpandstatuslib.model.StatusResponse;
import com.jallera.dpandstatuslib.network.ApiClient;
import com.jallera.dpandstatuslib.network.ApiService;
import com.jallera.myvideostatus.utils.MyApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class SinlgleStatusActivity extends AppCompatActivity {

    /**
     * Tag used by every Log.e call in onCreate and in both request callbacks.
     */
    private static final String logTag = SingleCategoryActivity.class.getSimpleName();

    ProgressBar progressBar;

    RecyclerView recyclerView;
    ApiService apiService;
    RelativeLayout mainContainer;
    DisplayImageOptions displayOptions;
    /**
     * Starts empty in onCreate and is filled once by the callback's addAll; this same list object
     * is handed to QuoteAdapter2, so the adapter shows exactly what the response appended.
     */
    ArrayList<StatusItem> items;

    /**
     * Configures the process-wide ImageLoader singleton. LIFO ordering loads the most recently
     * requested image first, disk cache files are named by an MD5 of the image URI, and only one
     * decoded size per image is kept in memory.
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)

                .build();


        ImageLoader.getInstance().init(config);
    }

    private AdView adView;

    /**
     * Returns true only when an active network exists and reports connected; with no active
     * network getActiveNetworkInfo returns null and the result is false. It is checked once in
     * onCreate, so connecting later does not retry the request.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImageLoader(this);

        // Images are cached in memory and on disk, and RGB_565 bitmaps use 2 bytes per pixel
        // instead of the 4 of ARGB_8888.
        displayOptions = new DisplayImageOptions.Builder()

                .showImageOnLoading(0)
                .showImageForEmptyUri(Color.GREEN)
                .showImageOnFail(Color.BLACK)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();


        setContentView(R.layout.activity_sinlgle_status);
        Bundle extras = getIntent().getExtras();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The "title" extra names the toolbar and is also passed to each QuoteAdapter2 built
        // below.
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The up arrow just finishes this activity, returning to whatever screen started it.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }


        final MyApplication app = (MyApplication) getApplication();

        progressBar = (ProgressBar) findViewById(R.id.progress);
        items = new ArrayList<>();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        // Vertical, non-reversed layout, so the first post in the response appears at the top.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        Log.e(logTag, "onCreate: -------" + getIntent().getStringExtra("url"));
        Log.e(logTag, "onCreate: ----catid---" + getIntent().getStringExtra("catid"));
        Log.e(logTag, "onCreate: -------" + getIntent().getStringExtra("url"));

        // The service must exist before either request below is enqueued; every call goes through
        // this instance.
        apiService = ApiClient.createService(ApiService.class, getIntent().getStringExtra("url"));
        mainContainer = (RelativeLayout) findViewById(R.id.mainContainer);
        // The banner is loaded whether or not a network is present; onDestroy destroys it.
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        final int cate_id = getIntent().getIntExtra("catid", 0);
        final MyApplication myApp = (MyApplication) getApplication();
        // Offline, no request is made at all; only the error layout replaces the progress bar, and
        // the list stays as the layout declared it.
        if (isNetworkAvailable() == false) {

            {
                RelativeLayout relNoCon = (RelativeLayout) findViewById(R.id.relNoNetworkError);
                relNoCon.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);

            }
        } else {
            // The launching intent must carry a "type" extra, because equals is called on it. Only
            // the exact value "hindi" selects the Hindi endpoint; any other value uses the English
            // one.
            if (getIntent().getStringExtra("type").equals("hindi")) {
                // The category id is read as an int, defaulting to 0, and sent as its decimal
                // string: a catid of 7 is sent as "7".
                apiService.getHindiStatusList(String.valueOf(getIntent().getIntExtra("catid", 0))).enqueue(new Callback<StatusResponse>() {
                    @Override
                    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                        if (response.isSuccessful()) {
                            // The posts are appended to the list the adapter will hold, so the
                            // size check below sees the response's count.
                            items.addAll(response.body().getPosts());
                            // An empty result shows the no-data layout and hides the progress bar.
                            if (items.size() == 0) {
                                RelativeLayout relNoData = (RelativeLayout) findViewById(R.id.noDataLayout);
                                relNoData.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                            } else {
                                // A new adapter is built over the filled list with this activity,
                                // the title extra and the application object.
                                QuoteAdapter2 adapter = new QuoteAdapter2(SinlgleStatusActivity.this, items, getIntent().getStringExtra("title"), myApp);
                                recyclerView.setAdapter(adapter);
                                progressBar.setVisibility(View.GONE);
                                // The list is made visible only in this branch, after its adapter
                                // is set.
                                recyclerView.setVisibility(View.VISIBLE);
                                // The no-data layout is hidden explicitly so that only the list is
                                // visible.
                                RelativeLayout relNoData = (RelativeLayout) findViewById(R.id.noDataLayout);
                                relNoData.setVisibility(View.GONE);
                            }

                        } else {
                            // On an unsuccessful status code or a transport failure a log line is
                            // written and the error layout replaces the progress bar.
                            Log.e(logTag, " Response Error " + String.valueOf(response.code()));
                            findViewById(R.id.relNoNetworkError).setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFailure(Call<StatusResponse> call, Throwable t) {
                        Log.e(logTag, " Response Error " + t.getMessage());
                        findViewById(R.id.relNoNetworkError).setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }
                });
            } else {
                // Same handling as the Hindi callback, step for step; the two copies are separate
                // and have to be edited together.
                apiService.getEnglishStatusList(String.valueOf(getIntent().getIntExtra("catid", 0))).enqueue(new Callback<StatusResponse>() {
                    @Override
                    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                        if (response.isSuccessful()) {
                            items.addAll(response.body().getPosts());
                            if (items.size() == 0) {
                                RelativeLayout relNoData = (RelativeLayout) findViewById(R.id.noDataLayout);
                                relNoData.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                            } else {
                                QuoteAdapter2 adapter = new QuoteAdapter2(SinlgleStatusActivity.this, items, getIntent().getStringExtra("title"), myApp);
                                recyclerView.setAdapter(adapter);
                                progressBar.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                RelativeLayout relNoData = (RelativeLayout) findViewById(R.id.noDataLayout);
                                relNoData.setVisibility(View.GONE);
                            }

                        } else {
                            Log.e(logTag, " Response Error " + String.valueOf(response.code()));
                            findViewById(R.id.relNoNetworkError).setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFailure(Call<StatusResponse> call, Throwable t) {
                        Log.e(logTag, " Response Error " + t.getMessage());
                        findViewById(R.id.relNoNetworkError).setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner loaded in onCreate when the activity goes away.
        adView.destroy();
    }
}
