/*
 * Lists text statuses from a local table in a vertical RecyclerView, with native express ad views
 * mixed into the same list. onCreate takes the table name and category id from the intent, and
 * DataLoader fills items with the matching rows. When any rows come back, ad views are inserted at
 * every sixth index, sized once the list has been laid out, and then loaded one after another.
 * QuoteAdapter receives that same list, so ads and statuses share positions; an empty result shows
 * the no-data layout instead.
 */
package com.jallera.dpandstatuslib;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.all.video.status.newlatest.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.jallera.dpandstatuslib.adapter.QuoteAdapter;
import com.jallera.dpandstatuslib.database.DataLoader;
import com.jallera.dpandstatuslib.model.StatusItem;
import com.jallera.myvideostatus.utils.MyApplication;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SingleOfflineStatus extends AppCompatActivity {
    private static final String TAG = SingleCategoryActivity.class.getSimpleName();
    ArrayList<StatusItem> statuses;
    RelativeLayout mainContainer;
    RecyclerView recyclerView;
    AdView adView;
    DisplayImageOptions displayOptions;
    private List<Object> items = new ArrayList<>();

    /**
     * Called on every onCreate. LIFO order loads the most recently requested images first. MD5
     * file names keep disk cache names valid for any URL, and only one decoded size per image is
     * kept in memory.
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.threadPriority(3);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.tasksProcessingOrder(QueueProcessingType.LIFO);

        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config.build());
    }

    /**
     * Loads ads as a chain: each ad's listener starts the next one six positions on, whether this
     * one loaded or failed, and the chain ends once the index passes the end of the list. The slot
     * at index must hold an ad view, which createAds guarantees for multiples of 6.
     */
    private void loadNativeAd(final int index) {

        if (index >= items.size()) {

            return;
        }

        Object item = items.get(index);
        if (!(item instanceof NativeExpressAdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a Native Express ad.");
        }

        final NativeExpressAdView ad = (NativeExpressAdView) item;

        // Set an AdListener on the NativeExpressAdView to wait for the previous Native Express ad
        // to finish loading before loading the next ad in the items list.
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("MainActivity", "The previous Native Express ad failed to load. Attempting to"
                        + " load the next Native Express ad in the items list.");
                loadNativeAd(index + 6);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // The next Native Express ad in the items list.
                loadNativeAd(index + 6);
            }
        });

        // Load the Native Express ad.
        ad.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Example with 10 statuses: an ad goes in at 0 (size 11), then at 6 (size 12), then at 12,
     * which is the end of the list because the test uses <=, giving size 13. At i=18 the loop
     * stops, leaving ads at 0, 6 and 12 with five statuses between each pair.
     */
    private void createAds() {
        // Insert an ad view before every sixth list position.
        for (int i = 0; i <= items.size(); i += 6) {
            NativeExpressAdView ad = new NativeExpressAdView(this);
            items.add(i, ad);
        }

    }

    private void configureAds() {
        // Posted so that it runs after layout, when the ad card has a real width.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                final float scale = getResources().getDisplayMetrics().density;
                for (int i = 0; i <= items.size(); i += 6) {
                    final NativeExpressAdView adView = (NativeExpressAdView) items.get(i);
                    final CardView cardView = (CardView) findViewById(R.id.ad_card_view);
                    // The width comes from the first ad_card_view found in the activity and is
                    // divided by density to convert pixels to dp; 1080 px minus 24 px padding on
                    // each side at density 3.0 gives 1032 / 3 = 344 dp wide, at a height of 150
                    // dp.
                    final int adWidth = cardView.getWidth() - cardView.getPaddingLeft() - cardView.getPaddingRight();

                    final AdSize adSize = new AdSize((int) (adWidth / scale), 150);
                    adView.setAdSize(adSize);
                    adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                }
                // The chain starts only after every ad has its size and unit id, both of which
                // must be set before loadAd.
                loadNativeAd(0);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImageLoader(this);

        // RGB_565 uses two bytes per pixel instead of four, and images are cached in both memory
        // and disk.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(0)
                .showImageForEmptyUri(0xFF00FF00)
                .showImageOnFail(0xFF000000)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        setContentView(R.layout.single_offline_status);
        Toast.makeText(this, "Touch to change image", Toast.LENGTH_LONG).show();
        Bundle bundle;

        bundle = getIntent().getExtras();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);


        toolbar.setTitle(getIntent().getStringExtra("title"));

        setSupportActionBar(toolbar);


        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });





        }


    // Banner ad declared in the layout rather than created in code.
    adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        final MyApplication application = (MyApplication) getApplication();
        statuses = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerviewTab);

        LinearLayoutManager staggeredGridLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        Log.e(TAG, "onCreate: ----table_name---" + getIntent().getStringExtra("table_name"));
        Log.e(TAG, "onCreate: ----catid---" + getIntent().getIntExtra("catid", 0));
        Log.e(TAG, "onCreate: -------" + getIntent().getStringExtra("url"));
        mainContainer = (RelativeLayout) findViewById(R.id.mainContainer);


        DataLoader staticData = new DataLoader(SingleOfflineStatus.this);

        // A missing table_name becomes the string "null" through String.valueOf, and a missing
        // catid becomes "0".
        items.addAll(staticData.getShayriTexts(String.valueOf(getIntent().getStringExtra("table_name")), String.valueOf(getIntent().getIntExtra("catid", 0))));

        // Ad slots are added only to a list that has statuses, so the item count still reflects an
        // empty table below.
        if (items.size() > 0) {
            createAds();
            configureAds();
        }

        // Ads go only into a list that holds statuses, so a table with none shows the no-data
        // layout.
        if (items.size() == 0) {
            RelativeLayout noDataLayout = (RelativeLayout) findViewById(R.id.noDataLayout);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            // The adapter gets the mixed list of status rows and ad views.
            QuoteAdapter adapter = new QuoteAdapter(SingleOfflineStatus.this, items, getIntent()
                    .getStringExtra("title"), application);
            recyclerView.setAdapter(adapter);

            recyclerView.setVisibility(View.VISIBLE);
            RelativeLayout noDataLayout = (RelativeLayout) findViewById(R.id.noDataLayout);
            noDataLayout.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check guards against an adView that findViewById did not find.
        if (adView != null) {
            adView.destroy();
        }
    }

}
