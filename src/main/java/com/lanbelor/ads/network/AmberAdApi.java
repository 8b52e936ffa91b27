/*
 * Retrofit interface with one GET to Api/getConfigList that sends the given map as query
 * parameters and parses the response into AdRequestData.
 */
package com.lanbelor.ads.network;

import androidx.annotation.Keep;

import com.lanbelor.ads.data.AdRequestData;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

@Keep
public interface AmberAdApi {
  @GET("Api/getConfigList/?")
  Call<AdRequestData> getAdSort(@QueryMap Map<String, String> params);
}
