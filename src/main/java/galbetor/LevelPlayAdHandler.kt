package galbetor

import com.ironsource.u6
import com.unity3d.mediation.LevelPlayAdInfo

object LevelPlayAdHandler {
    /**
     * The listener is never invoked, so no callback follows from here.
     */
    fun onAdInfoReceived(listener: u6?, adInfo: LevelPlayAdInfo) {
        // Default implementation ignores the ad info.
    }
}
