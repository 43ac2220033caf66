/*
 * Shows search results for the query and flag passed to newInstance, with pull-to-refresh, paging
 * on scroll, a banner ad and a drawer toggle on its toolbar. onCreate reads the arguments and
 * makes the presenter, and onCreateView binds the views and sets up the list. onActivityCreated
 * starts the first search unless the fragment was paused before. The presenter answers through
 * showResults, which appends to the shared results list (cleared first after a refresh) and stores
 * the next page token, or through showError, which swaps the list for an error message. Both stop
 * the refresh spinner shown while a request runs.
 */
package com.jallera.myvideostatus.ui.fragments.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import com.google.android.gms.ads.AdRequest;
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
    @BindView(R.id.imgError)
    ImageView imgError;
    @BindView(R.id.msgLayout)
    LinearLayout msgLayout;
    @BindView(R.id.rvListing)
    RecyclerView rvListing;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.txtError)
    TextView txtError;
    @BindView(R.id.txtScreenTitle)
    TextView txtScreenTitle;

    private EndlessScrollListener endlessScroll;
    /**
     * Stays 0 until the first onPause, then 1 for the rest of this instance's life.
     */
    private int resumed;
    private LinearLayoutManager layoutManager;
    private SearchQueryPresenterImpl presenter;
    private SearchListingAdapter adapter;
    /**
     * Kept across view recreation and handed to each new SearchListingAdapter, so a rebuilt view
     * shows the items already loaded.
     */
    private ArrayList<VideoItem> results;
    private String query;
    /**
     * Holds the page token from the latest response, sent with each load-more request. A refresh
     * sends an empty token instead.
     */
    private String nextPageToken;

    private View rootView;
    MyApplication app;
    /**
     * A value of 1 makes the next showResults replace the list rather than append to it. A refresh
     * sets it, and showResults resets it after use.
     */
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

    /**
     * Stores the arguments under QUERY and FLAG, the keys onCreate reads. flag must be a numeric
     * string for the search request to be built.
     */
    public static SearchListingFragment newInstance(String query, String flag) {
        SearchListingFragment fragment = new SearchListingFragment();
        Bundle args = new Bundle();
        args.putString("QUERY", query);
        args.putString("FLAG", flag);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRefreshColors() {
        this.swipeRefresh.setColorSchemeResources(R.color.colorPurple, R.color.colorYellow, R.color.colorPink);
    }

    private void setupListeners() {
        this.endlessScroll = new EndlessScrollListener(this.layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (!SearchListingFragment.this.swipeRefresh.isRefreshing()) {
                    SearchListingFragment.this.swipeRefresh.setRefreshing(true);
                }
                // Load-more passes 50 and nextPageToken, and showResults appends the answer.
                SearchListingFragment.this.presenter.search(SearchListingFragment.this.query, "50", "snippet", ApiConstants.youtubeApiKey, SearchListingFragment.this.nextPageToken, SearchListingFragment.this.flag);
            }
        };
        this.rvListing.addOnScrollListener(this.endlessScroll);
        this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onRefresh() {
                if (NetworkUtils.isConnected()) {
                    // A refresh asks for 25 results with an empty token and sets resetOnLoad, so
                    // the answer replaces the list.
                    SearchListingFragment.this.resetOnLoad = 1;
                    SearchListingFragment.this.presenter.search(SearchListingFragment.this.query, "25", "snippet", ApiConstants.youtubeApiKey, "", SearchListingFragment.this.flag);
                    return;
                }
                // Offline, no request will answer, so the spinner the pull started is stopped
                // here.
                SearchListingFragment.this.swipeRefresh.setRefreshing(false);
                Toast.makeText(SearchListingFragment.this.getActivity(), "No Internet Connection ", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setupRecyclerView() {
        // Needs query from onCreate and toolbar from onCreateView, so it runs after both.
        this.toolbar.setTitle(this.query);
        this.layoutManager = new LinearLayoutManager(getActivity());

        String[] testDeviceIds = new String[]{"17570A066150A016523D985B65240B93", "B3EEABB8EE11C2BE770B684D95219ECB"};
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Caches up to 30 off-screen rows before they go to the recycled pool.
        this.rvListing.setItemViewCacheSize(30);
        this.rvListing.setLayoutManager(this.layoutManager);
        // Shares results by reference. showResults changes that list and notifies this adapter.
        this.adapter = new SearchListingAdapter(getActivity(), this.results, this, this.app);

        // Shows the list through NativeAdAdapter, built from the Facebook ad id string and
        // wrapping the listing adapter.
        NativeAdAdapter mNativeAdapter = NativeAdAdapter.AdAdapterBuilder.create(getActivity()
                .getString(R.string.facebook_native_ad_id), adapter)
                .build();

        this.rvListing.setAdapter(mNativeAdapter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_search_listing, container, false);
        // Binding must come before any use of the @BindView fields below.
        ButterKnife.bind(this, this.rootView);
        this.app = (MyApplication) getActivity().getApplication();

        this.adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner loads as soon as the view is built, and onDestroy destroys it.
        adView.loadAd(adRequest);


        this.toolbar = (Toolbar) this.rootView.findViewById(R.id.toolbar);

        // The drawer belongs to the host activity, whose layout must contain drawer_layout. The
        // toggle ties it to this fragment's toolbar, and syncState matches the icon to the
        // drawer's state.
        this.drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        android.support.v7.app.ActionBarDrawerToggle toggle = new android.support.v7.app.ActionBarDrawerToggle(getActivity(), this.drawerLayout, this.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.drawerLayout.setDrawerListener(toggle);
        toggle.syncState();

        setupRefreshColors();
        // Order matters: setupRecyclerView creates layoutManager, which setupListeners hands to
        // the scroll listener.
        setupRecyclerView();
        setupListeners();
        return this.rootView;
    }

    @Override
    public void onVideoClick(VideoItem item) {
        // Passes the video id, title, flag, high thumbnail URL and query to PlayVideo under the
        // keys ID, TITLE, flag, IMG and query.
        startActivity(new Intent(getActivity(), PlayVideo.class).putExtra("ID", item.getId().getVideoId()).putExtra("TITLE", item.getSnippet().getTitle()).putExtra("flag", this.flag).putExtra("IMG", item.getSnippet().getThumbnails().getHighThumbnail().getUrl()).putExtra("query", this.query));
        app.onVideoOpened();
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void showResults(SearchResponse response) {
        // 0 and 8 are View.VISIBLE and View.GONE, so a message left by an earlier error is hidden
        // and the list is shown again.
        if (this.msgLayout.getVisibility() == 0) {
            this.msgLayout.setVisibility(8);
        }
        if (this.swipeRefresh.isRefreshing()) {
            this.swipeRefresh.setRefreshing(false);
        }
        // After a refresh the old items are dropped before the new page is added. For load-more
        // the page is appended.
        if (this.resetOnLoad == 1) {
            this.results.clear();
            this.resetOnLoad = 0;
        }
        if (this.rvListing.getVisibility() == 8) {
            this.rvListing.setVisibility(0);
        }
        this.results.addAll(response.getItems());
        this.adapter.notifyDataSetChanged();
        // The next load-more continues from this response's token.
        this.nextPageToken = response.getNextPageToken();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = new SearchQueryPresenterImpl(this);
        setHasOptionsMenu(true);
        // Arguments must be set, as newInstance does, or getArguments returns null here.
        this.query = getArguments().getString("QUERY");
        this.flag = getArguments().getString("FLAG");
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void showError(String message) {
        // Swaps the list for the error text and image, and the next showResults reverses this.
        this.txtError.setText(message);
        this.rvListing.setVisibility(8);
        this.imgError.setImageResource(R.drawable.ic_disappointment);
        this.msgLayout.setVisibility(0);
        if (this.swipeRefresh.isRefreshing()) {
            this.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first search runs only before the fragment was first paused; later runs only hide
        // the message layout.
        if (this.resumed == 0) {
            if (this.swipeRefresh != null) {
                this.swipeRefresh.setRefreshing(true);
            }
            // The first search asks for 50 results with an empty page token.
            this.presenter.search(this.query, "50", "snippet", ApiConstants.youtubeApiKey, "", this.flag);
        } else if (this.msgLayout.getVisibility() == 0) {
            this.msgLayout.setVisibility(8);
        }
    }

    @OnClick(R.id.fabSearch)
    public void onSearchClick(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Holds portrait while the list is shown.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = 1;
        if (getActivity() != null) {
            // Allows sensor rotation again when the list is left.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }
}
