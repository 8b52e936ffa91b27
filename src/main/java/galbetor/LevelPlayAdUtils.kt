package galbetor

import com.ironsource.M0
import com.unity3d.mediation.LevelPlayAdInfo

/**
 * Both arguments are ignored, and a null source is accepted.
 */
internal object LevelPlayAdUtils {
    // Default implementation: does nothing with the ad info.
    @JvmStatic
    fun requireAdInfo(source: M0?, adInfo: LevelPlayAdInfo) {
    }
}
