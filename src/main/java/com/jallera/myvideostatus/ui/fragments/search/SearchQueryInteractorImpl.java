/*
 * Sends search requests for the presenter and reports the outcome through an OnResponseListener.
 * search checks connectivity first and maps any failure to fixed messages. searchDirect skips that
 * check and passes on the server's or the exception's message. Both call the ApiService made in
 * the constructor.
 */
package com.jallera.myvideostatus.ui.fragments.search;

import com.jallera.myvideostatus.server.ApiService;
import com.jallera.myvideostatus.server.AppConfig;
import com.jallera.myvideostatus.network.api.ServiceFactory;
import com.jallera.myvideostatus.network.api.ThumbnailService;
import com.jallera.myvideostatus.search.model.SearchResponse;
import com.jallera.myvideostatus.utils.ApiConstants;
import com.jallera.myvideostatus.utils.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

public class SearchQueryInteractorImpl implements SearchQueryInteractor {
    private final ThumbnailService searchApi;
    private Call<ResponseBody> pendingCall;
    private final ApiService youtubeApi;

    /**
     * Builds two services: searchApi from the shared Retrofit instance and youtubeApi for
     * AppConfig.baseUrl. Only youtubeApi is called below.
     */
    public SearchQueryInteractorImpl() {
        this.searchApi = ServiceFactory.getRetrofit().create(ThumbnailService.class);
        this.youtubeApi = ServiceFactory.createService(ApiService.class, AppConfig.baseUrl);
    }

    public void cancelRequest() {
        if (this.pendingCall != null) {
            this.pendingCall.cancel();
        }
        if (this.pendingCall != null) {
        }
    }

    public void search(String query, String maxResults, String part, String key, String pageToken, final OnResponseListener listener, String flag) {
        // Offline, the error is reported at once on the caller's thread, and no request is made.
        if (NetworkUtils.isConnected()) {
            // flag must be a numeric string or Integer.parseInt throws; only the query and this
            // number go to the request.
            this.youtubeApi.getYoutubeData(Integer.parseInt(flag), query).enqueue(new Callback<SearchResponse>() {
                @Override
                public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                    // isSuccessful covers any 2xx status. Other statuses get a fixed message
                    // rather than the server's.
                    if (response.isSuccessful()) {
                        listener.onSuccess(response.body());
                    } else {
                        listener.onError("Please try again, pull to refresh");
                    }
                }

                @Override
                public void onFailure(Call<SearchResponse> call, Throwable t) {
                    // Network failures and response conversion errors end here with a fixed
                    // message.
                    listener.onError("Don't keep calm, Please try again");
                }
            });
        } else {
            listener.onError(ApiConstants.noConnectionMessage);
        }
    }

    public void searchDirect(String query, String maxResults, String part, String key, String pageToken, final OnResponseListener listener, String flag) {
        // Has no connectivity check, so an offline call ends in onFailure instead.
        this.youtubeApi.getYoutubeData(Integer.parseInt(flag), query).enqueue(new Callback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                // A response with a null body, as an error status has, is reported as an error.
                if (response.body() != null) {
                    // Only an exact 200 counts. Another status with a body, such as 201, reports
                    // the status message.
                    if (response.raw().code() == 200) {
                        listener.onSuccess(response.body());
                    } else {
                        listener.onError(response.raw().message());
                    }
                } else {
                    listener.onError(response.raw().message());
                }
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {
                // Hides failure messages that are missing or contain the API host.
                if (t.getLocalizedMessage() == null || t.getLocalizedMessage().contains("www.googleapis.com")) {
                    listener.onError("Please try again");
                } else {
                    listener.onError(t.getLocalizedMessage());
                }
            }
        });
    }
}
