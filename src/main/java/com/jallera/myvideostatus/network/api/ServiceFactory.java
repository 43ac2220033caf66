package com.jallera.myvideostatus.network.api;

import com.jallera.myvideostatus.utils.ApiConstants;

import d.m;

public class ServiceFactory {
    private static m retrofit = null;

    public static m getRetrofit() {
        // Lazily created once, without synchronization, so concurrent first calls may each build
        // an instance.
        if (retrofit == null) {
            retrofit = new m.a_2()
                    .a(ApiConstants.baseApiUrl)
                    .a(d.a.a.a_2.a())
                    .a();
        }
        return retrofit;
    }
}
