package com.jallera.dpandstatuslib.network;

import com.jallera.dpandstatuslib.model.CategoryResponse;
import com.jallera.dpandstatuslib.model.StatusResponse;

import d.b.f;
import d.b.s;

import okhttp3.ResponseBody;

/**
 * Each call takes one value under a named key and a path relative to the service's base address.
 */
public interface ApiService {

    /**
     * statuslist.php maps onto CategoryResponse, while the language lists map onto StatusResponse.
     */
    @f(a = "statuslist.php")
    d.b_2<CategoryResponse> getStatusList(@s(a = "catid") String catId);

    /**
     * The body stays a raw okhttp ResponseBody and is left to the caller to parse.
     */
    @f(a = "check_update.php")
    d.b_2<ResponseBody> checkUpdate(@s(a = "pkg") String package_name);

    @f(a = "engstatuslist.php")
    d.b_2<StatusResponse> getEnglishStatusList(@s(a = "catid") String catId);

    @f(a = "hindistatuslist.php")
    d.b_2<StatusResponse> getHindiStatusList(@s(a = "catid") String catId);
}
