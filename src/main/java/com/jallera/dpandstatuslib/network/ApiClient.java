package com.jallera.dpandstatuslib.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a service interface bound to the given base address, which must end with "/".
 */
public class ApiClient {

    /**
     * Builds a new Retrofit with a new Gson converter on every call. Retrofit rejects a base
     * address that lacks the trailing "/".
     */
    public static <S> S createService(Class<S> serviceClass, String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
