package com.jallera.myvideostatus.ui.fragments.search;

/** Asks the server for the videos of a query and flag. */
public interface SearchQueryInteractor {
    /**
     * maxResults is passed as text. The listener receives either the page or an error message.
     */
    void search(String query, String maxResults, String part, String key, String pageToken, OnResponseListener listener, String flag);

    void searchDirect(String query, String maxResults, String part, String key, String pageToken, OnResponseListener listener, String flag);
}
