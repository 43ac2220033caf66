/*
 * Retrofit endpoints resolved against the client's base URL: one fetches the video status list,
 * the other sends a flag and a query text and returns a SearchResponse.
 */
package com.jallera.myvideostatus.server;

import com.jallera.myvideostatus.network.api.model.VideoListResponse;
import com.jallera.myvideostatus.search.model.SearchResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {

    @GET("getVideoStatusForFacebook.php")
    Call<VideoListResponse> getVideoStatuses();

    /**
     * Retrofit URL-encodes the query text and leaves the q parameter out when the query is null.
     */
    @GET("getYoutubeDataByParam.php")
    Call<SearchResponse> getYoutubeData( @Query("flag") int flag, @Query("q") String query);

}
