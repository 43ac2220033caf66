package com.jallera.dpandstatuslib;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.e;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.aj;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.all.video.status.newlatest.R;
import com.e.a.a.a.b.c_2;
import com.e.a.b.d_2;
import com.google.android.gms.ads.AdView;
import com.jallera.dpandstatuslib.adapter.QuoteAdapter2;
import com.jallera.dpandstatuslib.model.StatusItem;
import com.jallera.dpandstatuslib.model.StatusResponse;
import com.jallera.dpandstatuslib.network.ApiClient;
import com.jallera.dpandstatuslib.network.ApiService;
import com.jallera.myvideostatus.utils.MyApplication;

import d.l;

import java.util.ArrayList;

/**
 * Screen that lists the statuses of one category, fetched from the server whose base URL arrives
 * in the "url" extra.
 */
public class SinlgleStatusActivity extends e {

    /**
     * The log tag is taken from SingleCategoryActivity, not from this class, so its lines show
     * under that name.
     */
    private static final String logTag = SingleCategoryActivity.class.getSimpleName();

    ProgressBar progressBar;

    RecyclerView recyclerView;
    ApiService apiService;
    RelativeLayout mainContainer;
    com.e.a.b.b_2 displayOptions;
    ArrayList<StatusItem> items;

    /**
     * Sets up the global image loader before any view asks it for a bitmap; onCreate calls it
     * every time the screen opens.
     */
    public static void initImageLoader(Context context) {
        d_2 config = new d_2.a_2(context)
                .a(3)
                .a()
                .a(new c_2())
                .a(com.e.a.b.a.b_2.LIFO)

                .b();


        com.e.a.b.c_2.a().a(config);
    }

    private AdView adView;

    /**
     * Returns false when there is no active network or it is not connected; in that case onCreate
     * shows the no-network layout and never calls the server.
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

        // Display options are built once per screen; the adapter does not receive them here, so
        // they only matter if something reads this field.
        displayOptions = new com.e.a.b.b_2.a_2()

                .a(0)
                .b(-16711936)
                .c(-16777216)
                .a(true)
                .b(true)
                .a(Bitmap.Config.RGB_565)
                .a();


        setContentView(R.layout.activity_sinlgle_status);
        Bundle extras = getIntent().getExtras();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        a(toolbar);
        if (f() != null) {
            f().b(true);
            f().a(true);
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

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new aj());

        Log.e(logTag, "onCreate: -------" + getIntent().getStringExtra("url"));
        Log.e(logTag, "onCreate: ----catid---" + getIntent().getStringExtra("catid"));
        Log.e(logTag, "onCreate: -------" + getIntent().getStringExtra("url"));

        // The service is bound to the base URL passed by the caller, so each category screen may
        // talk to a different host.
        apiService = ApiClient.createService(ApiService.class, getIntent().getStringExtra("url"));
        mainContainer = (RelativeLayout) findViewById(R.id.mainContainer);
        adView = (AdView) findViewById(R.id.adView);
        com.google.android.gms.ads.c_2 adRequest = new com.google.android.gms.ads.c_2.a_2().a();
        adView.a(adRequest);
        // A missing "catid" extra falls back to 0 and is then still sent as the string "0".
        final int cate_id = getIntent().getIntExtra("catid", 0);
        final MyApplication myApp = (MyApplication) getApplication();
        if (isNetworkAvailable() == false) {

            {
                RelativeLayout relNoCon = (RelativeLayout) findViewById(R.id.relNoNetworkError);
                relNoCon.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);

            }
        } else {
            // A missing "type" extra gives null here and throws; only the exact value "hindi"
            // picks the Hindi endpoint, anything else uses the general one.
            if (getIntent().getStringExtra("type").equals("hindi")) {
                apiService.getHindiStatuses(String.valueOf(getIntent().getIntExtra("catid", 0))).a(new d.d_2<StatusResponse>() {
                    @Override
                    public void a(d.b_2<StatusResponse> call, l<StatusResponse> response) {
                        if (response.c()) {
                            // Results are appended to the list the adapter shares, so a second
                            // response would add to the first rather than replace it.
                            items.addAll(response.d().getStatuses());
                            // An empty result shows the no-data layout but leaves the progress bar
                            // visible.
                            if (items.size() == 0) {
                                RelativeLayout relNoData = (RelativeLayout) findViewById(R.id.noDataLayout);
                                relNoData.setVisibility(View.VISIBLE);
                            } else {
                                QuoteAdapter2 adapter = new QuoteAdapter2(SinlgleStatusActivity.this, items, getIntent().getStringExtra("title"), myApp);
                                recyclerView.setAdapter(adapter);
                                progressBar.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                RelativeLayout relNoData = (RelativeLayout) findViewById(R.id.noDataLayout);
                                relNoData.setVisibility(View.GONE);
                            }

                        } else {
                            // On an unsuccessful status code or a transport failure only a log
                            // line is written; the progress bar keeps spinning and nothing tells
                            // the user.
                            Log.e(logTag, " Response Error " + String.valueOf(response.b()));
                        }

                    }

                    @Override
                    public void a(d.b_2<StatusResponse> call, Throwable t) {
                        Log.e(logTag, " Response Error " + t.getMessage());
                    }
                });
            } else {
                // Same handling as the Hindi branch above; keep the two callbacks in step when
                // changing either.
                apiService.getStatuses(String.valueOf(getIntent().getIntExtra("catid", 0))).a(new d.d_2<StatusResponse>() {
                    @Override
                    public void a(d.b_2<StatusResponse> call, l<StatusResponse> response) {
                        if (response.c()) {
                            items.addAll(response.d().getStatuses());
                            if (items.size() == 0) {
                                RelativeLayout relNoData = (RelativeLayout) findViewById(R.id.noDataLayout);
                                relNoData.setVisibility(View.VISIBLE);
                            } else {
                                QuoteAdapter2 adapter = new QuoteAdapter2(SinlgleStatusActivity.this, items, getIntent().getStringExtra("title"), myApp);
                                recyclerView.setAdapter(adapter);
                                progressBar.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                RelativeLayout relNoData = (RelativeLayout) findViewById(R.id.noDataLayout);
                                relNoData.setVisibility(View.GONE);
                            }

                        } else {
                            Log.e(logTag, " Response Error " + String.valueOf(response.b()));
                        }

                    }

                    @Override
                    public void a(d.b_2<StatusResponse> call, Throwable t) {
                        Log.e(logTag, " Response Error " + t.getMessage());
                    }
                });
            }
        }

    }
}
