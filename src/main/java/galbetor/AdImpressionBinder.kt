package galbetor

import android.view.View

/**
 * Tells the show delegate of an ad once its view has been at least 50 percent visible for 1000
 * ms, at most once per binder.
 */
internal class AdImpressionBinder(
    private val ad: LoadedAd,
    private val listener: AdListener3,
) {
    private var exposed = false

    fun bind(view: View) {
        val tracker = ExposureTracker(view.context)
        tracker.track(view, object : ExposureCallback {
            override fun getExposurePercent() = 50

            override fun getExposureDuration() = 1000

            override fun onExposed(component: View) {
                listener.onClicked(ad)
                tracker.untrack(component)
            }

            override fun markExposed() {
                exposed = true
            }

            override fun isExposed(): Boolean = exposed
        })
    }
}
