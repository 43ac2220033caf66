/*
 * Relays searches from a SearchMVP view to a SearchQueryInteractorImpl it creates. It passes
 * itself as the listener, so success reaches view.showResults and errors reach view.showError.
 */
package com.jallera.myvideostatus.ui.fragments.search;

import com.jallera.myvideostatus.search.model.SearchResponse;

public class SearchQueryPresenterImpl implements OnResponseListener, SearchQueryPresenter {
    private final SearchQueryInteractorImpl interactor;
    private final SearchMVP view;

    public SearchQueryPresenterImpl(SearchMVP view) {
        this.interactor = new SearchQueryInteractorImpl();
        this.view = view;
    }

    @Override
    public void onSuccess(SearchResponse response) {
        this.view.showResults(response);
    }

    @Override
    public void onError(String s) {
        this.view.showError(s);
    }

    /**
     * search checks connectivity before sending. searchDirect sends at once and reports server
     * messages.
     */
    public void search(String query, String maxResults, String part, String key, String pageToken, String flag) {
        this.interactor.search(query, maxResults, part, key, pageToken, this, flag);
    }

    public void searchDirect(String query, String maxResults, String part, String key, String pageToken, String flag) {
        this.interactor.searchDirect(query, maxResults, part, key, pageToken, this, flag);
    }
}
