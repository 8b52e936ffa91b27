package galbetor

/**
 * A screen that shows the open-inner-app ad through AppStartAdLoader: its ad group, the name and
 * icon on the start view, whether the ad applies, and the events of the ad.
 */
interface AdCallback {
    /** Label and icon of the screen, shown on the start view while the ad loads. */
    val titleRes: Int
    val iconRes: Int

    fun createAdGroup(): AdGroupWrapper

    fun iconName(): Int = titleRes

    fun iconView(): Int = iconRes

    /** Whether this screen shows the ad at all; each screen may narrow it. */
    fun setEnableAdOrInsert(): Boolean = true

    fun isAdEnabled(): Boolean = setEnableAdOrInsert()

    fun getAdUnitId(): String = AdGroupConfig.getOpenInnerAppUnitId()

    fun onAdRequest() {}

    fun onAdShow() {}

    fun onAdFailed() {}

    /** The start view is gone: true when it closed after the ad, false without one. */
    fun onFinish(fromAd: Boolean?) = onAdResult(fromAd)

    fun onAdResult(success: Boolean?) {}
}
