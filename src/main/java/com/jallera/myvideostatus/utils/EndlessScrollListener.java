package com.jallera.myvideostatus.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when the user scrolls down to within a few rows of the end of the list,
 * once per growth of the list.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /**
     * The next page is requested once the last visible row is within 5 of the end. With 20 items,
     * that is when row 15 (0-based) shows.
     */
    private static final int VISIBLE_THRESHOLD = 5;
    private final LinearLayoutManager layoutManager;
    /**
     * Starts at 0, so the first onLoadMore call receives page 1.
     */
    private int page = 0;
    private int loadedCount = 0;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int total = layoutManager.getItemCount();
        if (total < loadedCount) {
            // The list was replaced (refresh): start counting pages again.
            page = 0;
            loadedCount = 0;
        }
        // Only downward scrolls count. total > loadedCount allows one request per growth of the
        // list, so a load that adds nothing triggers no further request.
        if (dy > 0 && total > loadedCount
                && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= total) {
            loadedCount = total;
            page++;
            onLoadMore(page, total, view);
        }
    }
}
