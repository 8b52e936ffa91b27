// Stand-in for Firebase Performance's OkHttp instrumentation (com.google.firebase:firebase-perf is not
// served here): the app's instrumented calls go straight to OkHttp, without timing them.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {
    public static Response execute(Call call) throws IOException {
        return call.execute();
    }

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
