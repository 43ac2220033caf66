/*
 * Supplies Retrofit clients. getRetrofit builds one instance for ApiConstants.baseApiUrl with a
 * Gson converter on the first call and returns that cached static instance afterwards.
 * createService hands its arguments to ApiClient in the dpandstatuslib library.
 */
package com.jallera.myvideostatus.network.api;

import com.jallera.myvideostatus.utils.ApiConstants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceFactory {
    private static Retrofit retrofit = null;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstants.baseApiUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /** A service of the server at baseUrl, which must end with "/". */
    public static <S> S createService(Class<S> serviceClass, String baseUrl) {
        return com.jallera.dpandstatuslib.network.ApiClient.createService(serviceClass, baseUrl);
    }
}
