package galbetor

import com.ironsource.B9
import com.ironsource.Y

/**
 * The body is empty, so every argument is accepted and loadParams is left unchanged.
 */
object AdLoadValidator {
    /**
     * Check if the ad can be loaded; currently performs no check
     * @param adInstance ad instance to load
     * @param loadParams ad load parameters
     */
    fun validateLoadParams(
        instanceId: Y?,
        adInstance: B9,
        loadParams: MutableMap<String, Any?>
    ) {
    }
}
