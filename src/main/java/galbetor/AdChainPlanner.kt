/*
 * Chooses which AdMob entries of an ad chain get requested. plan keeps the AdMob entries and
 * hashes their placement IDs into a key. With more than three entries it keeps three of them:
 * either the default spread from buildIndexes, or the window picked by a level stored for that
 * key. Entries from other platforms stay in their order. PlanResult holds all of this, and its
 * toString rebuilds the index tables to print them.
 */
package galbetor

import com.renrafen.lib.tools.MD5Util
import com.lanbelor.ads.data.AdData
import kotlin.math.floor

abstract class AdChainPlanner {

   companion object PlannerFactory {
      fun plan(
         originChains: List<AdData>
      ): PlanResult {
         // 50002: AdMob platform
         val chains = originChains
            .filter { it.platform == 50002 }
         // The key hashes the list's toString of placement IDs, so the same IDs in another order
         // give a different key.
         val levelKey = MD5Util.MD5(chains.map { it.placementId }.toString())
         val size = chains.size

         // Three or fewer AdMob entries are all kept, the level stays -1, and no stored level is
         // looked up.
         if (size <= 3)
            return PlanResult(
               originChains, chains,
               selectedAdMobChains = chains,
               requestChains = originChains,
               levelKey = levelKey!!,
               levelIndex = -1
            )

         val levelIndex = CloudSmithPrefs.getLevel(levelKey)
         val (defaultIndexes, allIndexes) = buildIndexes(size)

         val selectedChains = if (levelIndex == -1) {
            chains.filterIndexed { index, _ -> index in defaultIndexes }
         } else {
            // A stored level indexes allIndexes, so it must lie in 0..size-3; for size 5 that is
            // 0..2.
            chains.filterIndexed { index, _ -> index in allIndexes[levelIndex] }
         }

         // Drop the unselected AdMob chains, keep the other platforms in their original order
         val requestChains = originChains - (chains - selectedChains)

         return PlanResult(
            originChains, chains,
            selectedAdMobChains = selectedChains,
            requestChains = requestChains,
            levelKey = levelKey!!,
            levelIndex
         )
      }

      fun buildIndexes(size: Int): Pair<List<Int>, List<List<Int>>> {
         // Ends up as: 2/5 position, 2/3 position, last position
         val defaultIndexes = mutableListOf<Int>(size - 1)
         val doubledSize = (size * 2).toDouble()
         // Example for size 5: the list starts as [4], then floor(10/3)-1=2 and floor(10/5)-1=1
         // are inserted at the front, giving [1,2,4].
         defaultIndexes.add(0, floor(doubledSize / 3.0).toInt() - 1)
         defaultIndexes.add(0, floor(doubledSize / 5.0).toInt() - 1)

         val allIndexes = mutableListOf<List<Int>>()
         // Builds one window of three consecutive indexes for each start from 0 to size-3; size 5
         // gives [0,1,2],[1,2,3],[2,3,4].
         repeat(size - 2) {
            val index = it
            allIndexes += listOf(index, index + 1, index + 2)
         }

         return defaultIndexes to allIndexes
      }

      /**
       * Steps one index back and stays at 0. From the last index it jumps to size-3, the start of
       * the last window; for size 5, 4 becomes 2.
       */
      fun previousIndex(size: Int, index: Int): Int =
         when (index) {
            0        -> 0
            size - 1 -> size - 3
            else     -> index - 1
         }

      fun logPlacement(amberPlacementId: String, log: String) {
      }
   }

   data class PlanResult(
      val originChains: List<AdData>,
      val originAdMobChains: List<AdData>,
      val selectedAdMobChains: List<AdData>,
      /**
       * selectedAdMobChains + 其它平台广告数据
       */
      val requestChains: List<AdData>,
      val levelKey: String,
      /**
       * 当前选择的专属层级
       *
       * 'defaultLevel': -1
       *
       * 'fineTuneLevels': 0, 1, 2, ......
       */
      val levelIndex: Int
   ) {

      override fun toString(): String {
         return buildString {
            val (defaultIndexes, allIndexes) = buildIndexes(originAdMobChains.size)

            append(
               "defaultLevelIndexes →→→↓↓↓\n" +
                  defaultIndexes.joinToString(",")
            ).append("\n")

            append(
               "allLevelIndexes →→→↓↓↓\n" +
                  allIndexes.joinToString("\n") { it.joinToString(",") }
            ).append("\n")

            // -1 prints the default picks; any other level prints its window.
            val indexes = when (levelIndex) {
               -1 -> defaultIndexes
               else -> allIndexes[levelIndex]

            }.joinToString(",")

            append("Current level: $levelIndex,info: $indexes").append("\n")
            append("requestChains: ${requestChains}").append("\n")
            append("selectedAdMobChains: ${selectedAdMobChains}")
         }
      }
   }
}
