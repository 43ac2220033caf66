package com.jallera.myvideostatus.network.api;

import d.b.f;
import d.b.u;
import d.b.v;

import okhttp3.ResponseBody;

public interface ThumbnailService {
    /**
     * The full URL is passed per call, so the base URL is ignored for this request.
     */
    @f
    @u
    d.b_2<ResponseBody> fetchThumbnail(
            @v String url
    );
}
