/*
 * Retrofit call that fetches a thumbnail from a full URL passed per call, streaming the response
 * body instead of buffering it.
 */
package com.jallera.myvideostatus.network.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

public interface ThumbnailService {
    @GET
    @Streaming
    Call<ResponseBody> fetchThumbnail(
            @Url String url
    );
}
