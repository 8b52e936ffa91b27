/*
 * Builds one shared OkHttpClient that uses the platform's default X509 trust manager for TLS, with
 * one-minute connect, read and write timeouts and a pool keeping up to 15 idle connections for
 * five minutes. The companion creates the provider lazily under a class lock, and init builds the
 * client at once.
 */
package galbetor

import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient

class HttpClientProvider private constructor() {
    val client: OkHttpClient

    init {
        client = OkHttpClient.Builder()
            .sslSocketFactory(createSslSocketFactory(), createTrustManager())
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)
            .connectionPool(ConnectionPool(15, 5, TimeUnit.MINUTES))
            .build()
    }

    private fun createSslSocketFactory(): SSLSocketFactory {
        val defaultTrustManagers = arrayOf<TrustManager>(createTrustManager())
        val sslContext: SSLContext = SSLContext.getInstance("TLS")
        // Null key managers means no client certificate is offered.
        sslContext.init(null, defaultTrustManagers, SecureRandom())
        return sslContext.socketFactory
    }

    private fun createTrustManager(): X509TrustManager {
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory load the system's default trust anchors.
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers = trustManagerFactory.trustManagers
        // Throws IllegalStateException unless exactly one trust manager comes back and it is an
        // X509TrustManager.
        check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) {
            "Unexpected default trust managers:" + trustManagers.contentToString()
        }
        return trustManagers[0] as X509TrustManager
    }

    companion object {
        private var instance: HttpClientProvider? = null

        fun getInstance6(): HttpClientProvider {
            if (instance == null) {
                synchronized(HttpClientProvider::class.java) {
                    // The second check stops two threads that both saw null from each building a
                    // provider.
                    if (instance == null) {
                        instance = HttpClientProvider()
                    }
                }
            }
            return instance!!
        }
    }
}
