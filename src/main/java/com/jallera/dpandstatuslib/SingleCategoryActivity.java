/*
 * Shows the posts of one category as a two-column grid loaded from a server. onCreate reads the
 * "catid" and "title" extras, wires the views, builds the Retrofit service from the application's
 * base URL and calls loadItems. Its callback either fills the grid through ImageGridAdapter or
 * shows the shared error layout with a message. That one layout serves for no network, an empty
 * list, an HTTP error and a transport failure; its refresh button hides it, shows the progress bar
 * and calls loadItems again.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.all.video.status.newlatest.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.jallera.dpandstatuslib.adapter.ImageGridAdapter;
import com.jallera.dpandstatuslib.network.ApiClient;
import com.jallera.dpandstatuslib.network.ApiService;
import com.jallera.dpandstatuslib.model.CategoryItem2;
import com.jallera.dpandstatuslib.model.CategoryResponse;
import com.jallera.myvideostatus.utils.MyApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SingleCategoryActivity extends AppCompatActivity {
    DisplayImageOptions displayOptions;
    ArrayList<CategoryItem2> items;
    ApiService apiService;
    RecyclerView recyclerView;
    MyApplication application;
    private static final String TAG = SingleCategoryActivity.class.getSimpleName();
    private AdView adView;
    ProgressBar progressBar;
    RelativeLayout noNetworkLayout, mainContainer;
    Button refreshButton;
    TextView noConnectionText;

    /**
     * Sets up the global ImageLoader singleton. LIFO order loads the most recently requested image
     * first, denyCacheImageMultipleSizesInMemory keeps one decoded size per URI in memory, and
     * disk cache files are named by the MD5 of their URI. It runs on every onCreate of this
     * activity.
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
    }

    /*
            check the network is available or not
         */
    private boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when no network is active, which the null check turns
        // into false; a network that exists but is still connecting also gives false.
        ConnectivityManager manager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = manager.getActiveNetworkInfo();
        return networkinfo != null && networkinfo.isConnected();
    }

    /*
    change the default font using  calligraphy library
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy swap fonts while layouts are inflated;
        // attachBaseContext runs before onCreate, so setContentView already sees the wrapped
        // context.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /*
   @loadItems is used to load image from server using retrofit library
    */
    public void loadItems() {
        MyApplication application = (MyApplication) getApplication();
        int categoryID = getIntent().getIntExtra("catid", 0);
        if (isNetworkAvailable()) {
            // The category id is read again from the "catid" extra and sent as a string; a missing
            // extra gives 0, so "0" is requested. Retrofit runs the call in the background and on
            // Android delivers the callback on the main thread, which is why both callback methods
            // can change views directly.
            apiService.getStatusList(String.valueOf(getIntent().getIntExtra("catid", 0))).enqueue(new Callback<CategoryResponse>() {
                @Override
                public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                    if (response.isSuccessful()) {
                        // New posts are appended to the list created in onCreate, so the check
                        // below counts everything the list holds, not only this response.
                        items.addAll(response.body().getPosts());
                        // An empty body reuses the no-network layout with a different message and
                        // hides the progress bar.
                        if (items.size() == 0) {
                            noConnectionText.setText("No Record Found !");
                            noNetworkLayout.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        } else {
                            // The adapter gets the title extra and the application instance along
                            // with the list; this is the only branch that makes the grid visible
                            // and hides the error layout.
                            ImageGridAdapter adapter = new ImageGridAdapter(SingleCategoryActivity.this, items, getIntent().getStringExtra("title"), application);
                            recyclerView.setAdapter(adapter);
                            recyclerView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            noNetworkLayout.setVisibility(View.GONE);
                        }
                    } else {
                        noConnectionText.setText("Response Error " + String.valueOf(response.code()));
                        noNetworkLayout.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        Log.e(TAG, " Response Error " + String.valueOf(response.code()));
                    }
                }

                // A transport failure shows the error layout and hides the progress bar, like
                // the unsuccessful-response branch.
                @Override
                public void onFailure(Call<CategoryResponse> call, Throwable t) {
                    Log.e(TAG, " Response Error " + t.getMessage());
                    noConnectionText.setText("Response Error " + t.getMessage());
                    noNetworkLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            });
        } else {
            // Offline, the error layout is shown with whatever text it already holds, and no
            // request is made.
            noNetworkLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImageLoader(this);
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, so a 1000 by 1000 image
        // takes 2,000,000 bytes in memory rather than 4,000,000; decoded images are cached both in
        // memory and on disk.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(0)
                .showImageForEmptyUri(Color.GREEN)
                .showImageOnFail(Color.BLACK)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        setContentView(R.layout.activity_single_category);
        Bundle arg = getIntent().getExtras();
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        MyApplication application = (MyApplication) getApplication();
        refreshButton = (Button) findViewById(R.id.btnRefresh);
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        noNetworkLayout = (RelativeLayout) findViewById(R.id.relNoNetworkError);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        noConnectionText = (TextView) findViewById(R.id.txtnoconnection);
        // The list must exist before loadItems runs, because the response callback appends to it.
        items = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Span count 2 gives two columns: 5 posts fill 3 rows with one cell in the last.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.application = (MyApplication) getApplication();
        // The service is built from the base URL the application supplies and must be assigned
        // before the first loadItems call below.
        apiService = ApiClient.createService(ApiService.class, this.application.getBaseUrlFromLib());
        mainContainer = (RelativeLayout) findViewById(R.id.mainContainer);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh resets the screen to the loading state before requesting again, so the
                // progress bar shows while the call is in flight.
                noNetworkLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                loadItems();
            }
        });
        loadItems();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner ad's resources together with the activity.
        adView.destroy();
    }
}
