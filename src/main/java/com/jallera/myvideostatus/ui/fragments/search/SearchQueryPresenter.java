package com.jallera.myvideostatus.ui.fragments.search;

/** Runs a search for a screen and hands it the answer. */
public interface SearchQueryPresenter {
    /**
     * Takes the same arguments as the interactor minus the listener; the answer goes to the
     * screen.
     */
    void search(String query, String maxResults, String part, String key, String pageToken, String flag);

    void searchDirect(String query, String maxResults, String part, String key, String pageToken, String flag);
}
