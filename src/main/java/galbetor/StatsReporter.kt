package galbetor

import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Reports how long a screen stayed open (ms), under the config's event, when it is destroyed. */
class StatsReporter private constructor(private val config: ReportConfig) : DefaultLifecycleObserver {
    private val openedAt = SystemClock.elapsedRealtime()

    override fun onDestroy(owner: LifecycleOwner) {
        val params = HashMap<String, String>()
        params["duration"] = (SystemClock.elapsedRealtime() - openedAt).toString()
        Analytics.logEventWithParams(config.event, params)
    }

    companion object {
        fun attach(owner: LifecycleOwner, config: ReportConfig) {
            owner.lifecycle.addObserver(StatsReporter(config))
        }
    }
}
