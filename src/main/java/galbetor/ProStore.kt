package galbetor

import com.calculator.velrevel.pro.ProPreferences
import com.renrafen.lib.billing.BillingManager

/**
 * Keeps the pro state that billing reports. The last known state is cached in ProPreferences so
 * that it is known at start, before billing has connected; refresh reads it again from billing.
 */
object ProStore {
    private const val KEY_PRO = "is_pro"

    private val prefs = ProPreferences()

    @Volatile
    var isPro: Boolean = false
        private set

    /** Reads the cached state; false until billing has once reported pro. */
    @JvmStatic
    fun loadCache() {
        isPro = prefs.getBoolean(KEY_PRO, false)
    }

    /** Takes the state billing reports now (the "vip" function bought) and caches it. */
    @JvmStatic
    fun refresh() {
        isPro = BillingManager.getInstance().isFunctionSupport("vip")
        prefs.putBoolean(KEY_PRO, isPro)
    }
}
