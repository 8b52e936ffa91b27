/*
 * Lazily builds one shared AmberAdApi backed by Retrofit and returns the same instance to every
 * later caller. The HTTP client is derived from NetManager's shared client with its own connect,
 * write and read timeouts. The base URL is read from UrlConfig only while the instance is being
 * built, so a URL that changes later is not used by the cached API.
 */
package galbetor;

import com.renrafen.lib.net.NetManager;
import com.lanbelor.ads.network.AmberAdApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class AdApiHolder {

    /**
     * volatile lets the unsynchronized first null check see an instance that was fully built
     * inside the lock.
     */
    private static volatile AmberAdApi adApi;

    private static Retrofit retrofit;

    public static AmberAdApi getAdApi() {

        if (adApi == null) {
            synchronized (AdApiHolder.class) {
                if (adApi == null) {
                    OkHttpClient localClient = NetManager.getInstance().getSharedHttpClient()
                            .newBuilder()
                            .connectTimeout(15L, TimeUnit.SECONDS)
                            .writeTimeout(15L, TimeUnit.SECONDS)
                            .readTimeout(30L, TimeUnit.SECONDS)
                            .build();

                    retrofit = new Retrofit.Builder()
                            .client(localClient)
                            .baseUrl(UrlConfig.getInstance().getAdConfigUrl())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();

                    adApi = retrofit.create(AmberAdApi.class);
                }

            }
        }

        return adApi;
    }


}
