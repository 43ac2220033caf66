package com.jallera.myvideostatus.ui.fragments.search;

import com.jallera.myvideostatus.search.model.SearchResponse;

/** A screen that shows the results of a search, or why there are none. */
public interface SearchMVP {
    /**
     * BaseFragment implements this, so every search screen must handle both calls.
     */
    void showResults(SearchResponse response);

    void showError(String message);
}
