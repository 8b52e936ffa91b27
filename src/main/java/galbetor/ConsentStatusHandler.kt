package galbetor

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresApi
import com.lanbelor.ads.AmberAdSdkImpl
import java.util.concurrent.atomic.AtomicBoolean

/**
 * When the consent update ends with the status still unknown (most often because there was no
 * network), waits for the device's default network and then asks for consent again, once, as a
 * retry request.
 */
class ConsentStatusHandler private constructor(private val connectivity: ConnectivityManager) :
    ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        connectivity.unregisterNetworkCallback(this)
        waiting.set(false)
        AdLogger.info("UMP -> network available, retry the consent update")
        // The consent form needs the main thread.
        Handler(Looper.getMainLooper()).post {
            AmberAdSdkImpl.getInnerInstance().gatherConsentAndShowFormWhenRequestAd(4)
        }
    }

    companion object {
        private val waiting = AtomicBoolean(false)

        @RequiresApi(Build.VERSION_CODES.N)
        fun handle(context: Context) {
            val connectivity =
                context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    ?: return
            // One callback at a time: a second unknown status while waiting changes nothing.
            if (!waiting.compareAndSet(false, true)) return
            try {
                connectivity.registerDefaultNetworkCallback(ConsentStatusHandler(connectivity))
            } catch (e: RuntimeException) {
                waiting.set(false)
                AdLogger.warn("UMP -> cannot wait for the network: $e")
            }
        }
    }
}
