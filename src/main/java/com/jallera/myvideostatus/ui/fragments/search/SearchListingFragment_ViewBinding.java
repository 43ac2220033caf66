package com.jallera.myvideostatus.ui.fragments.search;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.all.video.status.newlatest.R;

public class SearchListingFragment_ViewBinding implements Unbinder {
    private SearchListingFragment target;
    private View fabSearchView;

    public SearchListingFragment_ViewBinding(final SearchListingFragment target, View source) {
        this.target = target;
        // Each view is looked up by id and cast to the field type, failing if it is absent.
        target.imgError = b_2.a(source, R.id.imgError, "field 'imgError'", ImageView.class);
        target.msgLayout = b_2.a(source, R.id.msgLayout, "field 'msgLayout'", LinearLayout.class);
        target.rvListing = b_2.a(source, R.id.rvListing, "field 'rvListing'", RecyclerView.class);
        target.swipeRefresh = b_2.a(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.txtError = b_2.a(source, R.id.txtError, "field 'txtError'", TextView.class);
        target.txtScreenTitle = b_2.a(source, R.id.txtScreenTitle, "field 'txtScreenTitle'", TextView.class);
        // Keeps the search button view so its listener is tied to this binding.
        View view = b_2.a(source, R.id.fabSearch, "method 'onSearchClick'");
        this.fabSearchView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clickedView) {
                // Forwards clicks to the fragment handler.
                target.onSearchClick(clickedView);
            }
        });
    }
}
