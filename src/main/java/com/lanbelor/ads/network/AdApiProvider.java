/*
 * Lazily builds one shared AmberAdApi with double-checked locking. The first caller of getAdApi
 * makes an OkHttp client, builds Retrofit on the ad config domain from DomainUrlConfig with Gson
 * conversion, and keeps the proxy. Later callers get the same instance.
 */
package com.lanbelor.ads.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AdApiProvider {
    /**
     * Volatile, so a thread that sees a non-null value in the unlocked check also sees a fully
     * built proxy.
     */
    private static volatile AmberAdApi adApi;
    private static Retrofit retrofit;

    private AdApiProvider() {

    }

    public static AmberAdApi getAdApi() {
        if (adApi == null) {
            synchronized (AdApiProvider.class) {
                if (adApi == null) {
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .build();

                    retrofit = new Retrofit.Builder()
                            .client(okHttpClient)
                            .baseUrl(DomainUrlConfig.getInstance().getAdConfigUrl())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    adApi = retrofit.create(AmberAdApi.class);
                }
            }
        }
        return adApi;
    }
}
