/*
 * A loader that narrows the request chain. A platform-50044 entry stays only when a platform-50002
 * entry ranked above it in eCPM order is still unmatched. All other entries pass through, and the
 * original order is kept.
 */
package galbetor

import com.lanbelor.ads.data.AdData
import com.lanbelor.ads.data.ControllerData

/**
 * 广告加载控制器
 */
class SortedAdLoader(
    adManager: AdRequestManager,
    loadListener: AdLoadListener3,
    interactionListener: AdListener3,
    controllerData: ControllerData
) : AdLoader7(adManager, loadListener, interactionListener, controllerData) {

    class EcpmComparator : Comparator<AdData> {
        /**
         * The arguments are swapped, which gives descending eCPM.
         */
        override fun compare(left: AdData, right: AdData): Int =
            compareValues(right.ecpm, left.ecpm)
    }

    /**
     * 按 eCPM 降序排列 AdMob & AdManager，每个 AdManager 资源位需由排在其前面的 AdMob 资源位抵消后才被选用
     */
    private fun arrangeAds(list: List<AdData>): List<AdData> {
        val result: MutableList<AdData> = mutableListOf()

        // Entries with an eCPM of zero or below never take part, so a 50044 entry with such an
        // eCPM is always dropped.
        val sortedAdList = list
            .filter { it.ecpm > 0 }
            .filter {
                it.platform == 50002 ||
                        it.platform == 50044
            }.sortedWith(EcpmComparator())

        AdLogger.debug("CSv21==> 排序后的 AdMob & AdManager \n${sortedAdList.mapIndexed { index, adData -> "#$index: $adData" }.joinToString("\n")}")

        // Each 50002 entry adds one credit, and each 50044 entry is kept only by spending one. For
        // eCPM 5 (50002), 4 (50044), 3 (50044), 2 (50002), 1 (50044), the result is the entries
        // with eCPM 4 and 1.
        var countAdMob = 0
        sortedAdList.toList().forEach {
            if (it.platform == 50002) {
                ++countAdMob
            } else {
                if (countAdMob > 0) {
                    result.add(it)
                    --countAdMob
                }
            }
        }

        return result
    }

    private fun isSupportedPlatform(platform: Int): Boolean {
        return platform == 50002 ||
                platform == 50044
    }

    /**
     * 最终请求链：移除未被选中的 AdManager 资源位
     *
     * @param conf Filtered chains
     */
    override fun selectAds(conf: AdChainPlanner.PlanResult): List<AdData> {
        val usedAdManagerList = arrangeAds(
            conf.requestChains.filter { isSupportedPlatform(it.platform) }
        )
        AdLogger.config(
            "CSv21==> 已选择 AdManager: \n${
                usedAdManagerList.joinToString(
                    "\n"
                )
            }"
        )

        val all = conf.requestChains
        val adManagerList = all.filter { it.platform == 50044 }
        // These are the 50044 entries that were not selected. Removing them from the full chain
        // keeps its order and every entry on other platforms.
        val reducedList = adManagerList.minus(usedAdManagerList.toSet())

        val final = all.minus(reducedList.toSet())
        return final
    }
}
