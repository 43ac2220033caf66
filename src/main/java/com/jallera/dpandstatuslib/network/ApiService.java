/*
 * Retrofit GET endpoints, resolved against the base URL given where the service is built. Each
 * argument becomes a query parameter; for example, getStatusList("4") requests
 * statuslist.php?catid=4. checkUpdate returns the raw, unparsed body.
 */
package com.jallera.dpandstatuslib.network;

import com.jallera.dpandstatuslib.model.CategoryResponse;
import com.jallera.dpandstatuslib.model.StatusResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import okhttp3.ResponseBody;

public interface ApiService {

    @GET("statuslist.php")
    Call<CategoryResponse> getStatusList(@Query("catid") String catId);

    @GET("check_update.php")
    Call<ResponseBody> checkUpdate(@Query("pkg") String package_name);

    @GET("engstatuslist.php")
    Call<StatusResponse> getEnglishStatusList(@Query("catid") String catId);

    @GET("hindistatuslist.php")
    Call<StatusResponse> getHindiStatusList(@Query("catid") String catId);
}
