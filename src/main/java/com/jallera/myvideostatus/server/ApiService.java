package com.jallera.myvideostatus.server;

import com.jallera.myvideostatus.network.api.model.VideoListResponse;
import com.jallera.myvideostatus.search.model.SearchResponse;

import d.b.f;
import d.b.s;

public interface ApiService {

    @f(a = "getVideoStatusForFacebook.php")
    d.b_2<VideoListResponse> getVideoStatuses();

    @f(a = "getYoutubeDataByParam.php")
    d.b_2<SearchResponse> getYoutubeData( @s(a = "flag") int flag, @s(a = "q") String query);

}
