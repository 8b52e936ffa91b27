package galbetor

/**
 * The weather module's ad configuration, given when the module is initialised: the waterfall entry
 * (its id and language label) plus the placements of the weather screens' ads. Without one the
 * weather ads stay off.
 */
interface WeatherConfig : WaterfallInfo {
    /** Interstitial shown when a weather detail screen opens. */
    val placementId: String
    val appId: String
    /** How long the detail screens wait for that interstitial. */
    val timeoutSeconds: Int

    fun getAdUnitId(): String

    fun getNativeAdUnitId(): String
}
