/*
 * Specializes BiddingAdManager so it accepts only platforms that StatusCodes.isSpecialCode
 * approves, and keeps controllers in their given order as a new mutable list.
 */
package galbetor

internal class ControllerChain(
    private val loadStrategy: AdSlotBase2,
    private val controllers: MutableList<LoadableAd>
) : BiddingAdManager(loadStrategy, controllers) {

    /**
     * Only platform codes that StatusCodes.isSpecialCode accepts are handled here.
     */
    override fun isSupportedPlatform(platform: Int): Boolean = StatusCodes.isSpecialCode(platform)

    override fun sortControllers(controllers: List<LoadableAd>): MutableList<LoadableAd> = controllers.toMutableList()

}
