package galbetor

class ControllerChain(
    private val loadStrategy: AdSlotBase2,
    private val controllers: List<AdvertisementHandler>
) : BiddingAdManager(loadStrategy, controllers) {

    /**
     * Only platform codes that PlatformCodes.isSpecialCode accepts are handled here.
     */
    override fun isSupportedPlatform(platform: Int): Boolean = PlatformCodes.isSpecialCode(platform)

    override fun sortControllers(controllers: List<AdvertisementHandler>): List<AdvertisementHandler> = copyList(controllers)

}
