package com.jallera.myvideostatus.ui.fragments.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.all.video.status.newlatest.R;
import com.google.android.gms.ads.AdView;
import com.jallera.myvideostatus.adapter.NativeAdAdapter;
import com.jallera.myvideostatus.search.model.SearchResponse;
import com.jallera.myvideostatus.search.model.VideoItem;
import com.jallera.myvideostatus.ui.fragments.base.BaseFragment;
import com.jallera.myvideostatus.ui.fragments.video.PlayVideo;
import com.jallera.myvideostatus.utils.ApiConstants;
import com.jallera.myvideostatus.utils.EndlessScrollListener;
import com.jallera.myvideostatus.utils.MyApplication;
import com.jallera.myvideostatus.utils.NetworkUtils;

import java.util.ArrayList;

public class SearchListingFragment extends BaseFragment implements OnVideoClickListener {
    AdView adView;
    @BindView
    ImageView imgError;
    @BindView
    LinearLayout msgLayout;
    @BindView
    RecyclerView rvListing;
    @BindView
    SwipeRefreshLayout swipeRefresh;
    @BindView
    TextView txtError;
    @BindView
    TextView txtScreenTitle;

    private EndlessScrollListener endlessScroll;
    private int resumed;
    private LinearLayoutManager layoutManager;
    private SearchQueryPresenterImpl presenter;
    private SearchListingAdapter adapter;
    private ArrayList<VideoItem> results;
    private String query;
    private String nextPageToken;

    private View rootView;
    MyApplication app;
    private int resetOnLoad;
    private String flag;
    private DrawerLayout drawerLayout;
    Toolbar toolbar;

    public SearchListingFragment() {
        this.resumed = 0;
        this.results = new ArrayList<>();
        this.nextPageToken = "";
        this.resetOnLoad = 0;
    }

    public static SearchListingFragment newInstance(String query, String flag) {
        SearchListingFragment fragment = new SearchListingFragment();
        Bundle args = new Bundle();
        args.putString("QUERY", query);
        args.putString("FLAG", flag);
        fragment.g(args);
        return fragment;
    }

    private void setupRefreshColors() {
        this.swipeRefresh.setColorSchemeResources(R.color.colorPurple, R.color.colorYellow, R.color.colorPink);
    }

    private void setupListeners() {
        this.endlessScroll = new EndlessScrollListener(this.layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Shows the spinner only when it is not already showing.
                if (!SearchListingFragment.this.swipeRefresh.b()) {
                    SearchListingFragment.this.swipeRefresh.setRefreshing(true);
                }
                // Paging requests 50 results and passes the saved page token.
                SearchListingFragment.this.presenter.search(SearchListingFragment.this.query, "50", "snippet", ApiConstants.youtubeApiKey, SearchListingFragment.this.nextPageToken, SearchListingFragment.this.flag);
            }
        };
        this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.b_2() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void a() {
                if (NetworkUtils.isConnected()) {
                    // Marks the next result to replace the list instead of appending to it.
                    SearchListingFragment.this.resetOnLoad = 1;
                    // Refresh requests 25 results with an empty page token, starting again from
                    // the first page.
                    SearchListingFragment.this.presenter.search(SearchListingFragment.this.query, "25", "snippet", ApiConstants.youtubeApiKey, "", SearchListingFragment.this.flag);
                    return;
                }
                // Without a connection, the spinner is stopped at once and a toast is shown.
                SearchListingFragment.this.swipeRefresh.setRefreshing(false);
                Toast.makeText(SearchListingFragment.this.l(), "No Internet Connection ", 0).show();
            }
        });
    }

    private void setupRecyclerView() {
        this.toolbar.setTitle(this.query);
        this.layoutManager = new LinearLayoutManager(l());

        String[] testDeviceIds = new String[]{"171553F8B87BA9B897C7A77119F282F3", "B3EEABB8EE11C2BE770B684D95219ECB"};
        DisplayMetrics displayMetrics = new DisplayMetrics();
        l().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        this.rvListing.setItemViewCacheSize(30);
        this.rvListing.setLayoutManager(this.layoutManager);
        // The adapter shares the results list, so changes in showResults reach it directly.
        this.adapter = new SearchListingAdapter(l(), this.results, this, this.app);

        NativeAdAdapter mNativeAdapter = NativeAdAdapter.Builder.create(l()
                .getString(R.string.facebook_native_ad_id), adapter)
                .build();

        // The wrapping native ad adapter is set on the list, not the search adapter itself.
        this.rvListing.setAdapter(mNativeAdapter);

    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_search_listing, container, false);
        ButterKnife.a(this, this.rootView);
        this.app = (MyApplication) l().getApplication();

        this.adView = (AdView) rootView.findViewById(R.id.adView);
        com.google.android.gms.ads.c_2 adRequest = new com.google.android.gms.ads.c_2.a_2().a();
        adView.a(adRequest);


        this.toolbar = (Toolbar) this.rootView.findViewById(R.id.toolbar);

        this.drawerLayout = (DrawerLayout) l().findViewById(R.id.drawer_layout);
        android.support.v7.app.b_2 toggle = new android.support.v7.app.b_2(l(), this.drawerLayout, this.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.drawerLayout.setDrawerListener(toggle);
        toggle.a();

        setupRefreshColors();
        setupRecyclerView();
        // setupListeners must run after setupRecyclerView, because the scroll listener needs
        // layoutManager to exist.
        setupListeners();
        return this.rootView;
    }

    @Override
    public void onVideoClick(VideoItem item) {
        a(new Intent(l(), PlayVideo.class).putExtra("ID", item.getId().getVideoId()).putExtra("TITLE", item.getSnippet().getTitle()).putExtra("flag", this.flag).putExtra("IMG", item.getSnippet().getThumbnails().getPlayerThumbnail().getUrl()).putExtra("query", this.query));
        app.onVideoOpened();
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void showResults(SearchResponse response) {
        if (this.msgLayout.getVisibility() == 0) {
            this.msgLayout.setVisibility(8);
        }
        if (this.swipeRefresh.b()) {
            this.swipeRefresh.setRefreshing(false);
        }
        // Clears the old list only once after a refresh, then returns to append mode for later
        // pages.
        if (this.resetOnLoad == 1) {
            this.results.clear();
            this.resetOnLoad = 0;
        }
        if (this.rvListing.getVisibility() == 8) {
            this.rvListing.setVisibility(0);
        }
        this.results.addAll(response.getItems());
        // Notifies the inner adapter after the shared list has been changed.
        this.adapter.e();
        // Saved for the next load more call.
        this.nextPageToken = response.getNextPageToken();
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        this.presenter = new SearchQueryPresenterImpl(this);
        e(true);
        this.query = i().getString("QUERY");
        this.flag = i().getString("FLAG");
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void showError(String message) {
        this.txtError.setText(message);
        this.rvListing.setVisibility(8);
        this.imgError.setImageResource(R.drawable.ic_disappointment);
        this.msgLayout.setVisibility(0);
        if (this.swipeRefresh.b()) {
            this.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        // The first search runs only before the first resume; later runs only hide the message
        // layout.
        if (this.resumed == 0) {
            if (this.swipeRefresh != null) {
                this.swipeRefresh.setRefreshing(true);
            }
            this.presenter.search(this.query, "50", "snippet", ApiConstants.youtubeApiKey, "", this.flag);
        } else if (this.msgLayout.getVisibility() == 0) {
            this.msgLayout.setVisibility(8);
        }
    }

    @OnClick
    public void onSearchClick(View view) {
    }

    @Override
    public void u() {
        super.u();
        if (l() != null) {
            // Fixes the orientation while the fragment is paused.
            l().setRequestedOrientation(1);
        }
    }

    @Override
    public void v() {
        super.v();
        this.resumed = 1;
        if (l() != null) {
            // Allows sensor rotation again when resumed.
            l().setRequestedOrientation(10);
        }
    }

    @Override
    public void w() {
        super.w();
        if (adView != null) {
            adView.c();
        }
    }
}
