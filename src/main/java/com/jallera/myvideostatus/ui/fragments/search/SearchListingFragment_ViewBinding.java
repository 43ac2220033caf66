/*
 * Connects SearchListingFragment's @BindView fields and its fabSearch click handler to the views
 * of an inflated layout, and undoes that in unbind. The constructor looks up each ID in source and
 * assigns the matching field. unbind clears the fields, removes the click listener and marks the
 * binding as cleared.
 */
package com.jallera.myvideostatus.ui.fragments.search;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.all.video.status.newlatest.R;

public class SearchListingFragment_ViewBinding implements Unbinder {
    private SearchListingFragment target;
    private View fabSearchView;

    public SearchListingFragment_ViewBinding(final SearchListingFragment target, View source) {
        this.target = target;
        // Each required lookup fails with an exception naming the field if the view is missing or
        // of another type. The layout must therefore contain all six IDs and the fab.
        target.imgError = Utils.findRequiredViewAsType(source, R.id.imgError, "field 'imgError'", ImageView.class);
        target.msgLayout = Utils.findRequiredViewAsType(source, R.id.msgLayout, "field 'msgLayout'", LinearLayout.class);
        target.rvListing = Utils.findRequiredViewAsType(source, R.id.rvListing, "field 'rvListing'", RecyclerView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", TextView.class);
        target.txtScreenTitle = Utils.findRequiredViewAsType(source, R.id.txtScreenTitle, "field 'txtScreenTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.fabSearch, "method 'onSearchClick'");
        this.fabSearchView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so rapid taps
        // call onSearchClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSearchClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SearchListingFragment target = this.target;
        // A second unbind throws, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgError = null;
        target.msgLayout = null;
        target.rvListing = null;
        target.swipeRefresh = null;
        target.txtError = null;
        target.txtScreenTitle = null;

        fabSearchView.setOnClickListener(null);
        fabSearchView = null;
    }
}
