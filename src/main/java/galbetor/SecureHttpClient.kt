/*
 * Provides one process-wide OkHttpClient derived from NetManager's shared client, with TLS set up
 * from the platform's default trust store. getInstance creates the singleton under a class lock,
 * and the httpClient getter builds the client on first read and returns the same client
 * afterwards. Building calls createTrustManager twice: once inside createSslSocketFactory to
 * initialise the SSLContext, and once for the trust manager that OkHttp pairs with that factory.
 */
package galbetor

import com.renrafen.lib.net.NetManager
import okhttp3.OkHttpClient
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Arrays
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class SecureHttpClient private constructor() {
    private var client: OkHttpClient? = null

    val httpClient: OkHttpClient
        get() {
            if (client == null) {
                // newBuilder starts from the shared client's settings, so only the socket factory
                // and trust manager differ from it.
                client = NetManager.getInstance().sharedHttpClient
                    .newBuilder()
                    .sslSocketFactory(createSslSocketFactory(), createTrustManager())
                    .build()
            }
            return client!!
        }

    private fun createSslSocketFactory(): SSLSocketFactory {
        val trustManagers = arrayOf<TrustManager>(
            createTrustManager()
        )
        val sslContext = SSLContext.getInstance("TLS")
        // A null key-manager array means no client certificate is offered; the trust managers
        // alone decide which server certificates are accepted.
        sslContext.init(null, trustManagers, SecureRandom())
        return sslContext.socketFactory
    }

    private fun createTrustManager(): X509TrustManager {
        val trustManagerFactory = TrustManagerFactory.getInstance(
            TrustManagerFactory.getDefaultAlgorithm()
        )
        // A null KeyStore makes the factory use the system's default trust anchors.
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers = trustManagerFactory.trustManagers
        // OkHttp needs exactly one X509TrustManager here; any other result makes check throw
        // IllegalStateException listing what was returned.
        check(
            !(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)
        ) { "Unexpected default trust managers:" + Arrays.toString(trustManagers) }
        return trustManagers[0] as X509TrustManager
    }

    companion object {
        private var instance: SecureHttpClient? = null

        fun getInstance(): SecureHttpClient {
            if (instance == null) {
                synchronized(SecureHttpClient::class.java) {
                    // The second check stops a thread that waited on the lock from replacing an
                    // instance another thread has just created.
                    if (instance == null) {
                        instance = SecureHttpClient()
                    }
                }
            }
            return instance!!
        }
    }
}
