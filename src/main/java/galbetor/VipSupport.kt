package galbetor

import com.renrafen.lib.billing.BillingManager

/** VIP counts as supported whenever billing reports the "vip" function as supported. */
fun isVipSupported(): Boolean = BillingManager.getInstance().isFunctionSupport("vip")
