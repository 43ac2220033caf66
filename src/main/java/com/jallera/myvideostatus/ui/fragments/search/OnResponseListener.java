package com.jallera.myvideostatus.ui.fragments.search;

import com.jallera.myvideostatus.search.model.SearchResponse;

/** Hears the answer of a search. */
public interface OnResponseListener {
    /**
     * Receives the parsed page; onError receives a message to show instead.
     */
    void onSuccess(SearchResponse response);

    void onError(String message);
}
