/*
 * Fetches requests through an OkHttp call factory, wrapping each call with Firebase Performance
 * monitoring. Constructors given a directory or context build a private client with a sized disk
 * cache and mark it unshared. Constructors given a client use it as is. shutdown closes the cache
 * only when the client is private.
 */
package com.squareup.picasso;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class OkHttp3Downloader implements Downloader {

    /**
     * Cleared only by the File-and-size constructor, which the Context and File constructors also
     * reach through delegation.
     */
    private boolean sharedClient = true;

    @VisibleForTesting final Call.Factory client;
    private final Cache cache;

    public OkHttp3Downloader(Context context) {
        this(Utils.createDefaultCacheDir(context));
    }

    public OkHttp3Downloader(Context context, long maxSize) {
        this(Utils.createDefaultCacheDir(context), maxSize);
    }

    public OkHttp3Downloader(File cacheDir) {
        this(cacheDir, Utils.calculateDiskCacheSize(cacheDir));
    }

    public OkHttp3Downloader(File cacheDir, long maxSize) {
        this(buildClient(cacheDir, maxSize));
        sharedClient = false;
    }

    public OkHttp3Downloader(Call.Factory client) {
        this.client = client;
        // A plain Call.Factory exposes no cache, so none is kept and shutdown has nothing to
        // close.
        this.cache = null;
    }

    public OkHttp3Downloader(OkHttpClient client) {
        this.client = client;
        // For a client from buildClient this is the cache it was built with, so shutdown can close
        // it.
        this.cache = client.cache();
    }

    private static OkHttpClient buildClient(File cacheDir, long maxSize) {
        return new OkHttpClient.Builder()
                .cache(new Cache(cacheDir, maxSize))
                .build();
    }

    @NonNull
    @Override
    public Response load(@NonNull Request request) throws IOException {
        return FirebasePerfOkHttpClient.execute(client.newCall(request));
    }

    @Override
    public void shutdown() {
        if (!sharedClient) {
            if (cache != null) {
                // Close failures are swallowed so shutdown never throws.
                try {
                    cache.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
