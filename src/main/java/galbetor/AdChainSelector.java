/*
 * Tracks the outcome of one ad chain request and, when the chain ends, may change a chain level
 * stored in CloudSmithPrefs. onAdChainsSelected fills two id lists and remembers the last selected
 * id. onAdError removes failed units, onAdTapped keeps the best-ranked loaded unit in
 * fallbackPlacementId, and onAdsEmpty marks the chain ready. Each of these three calls
 * selectNextUnit, which reports at most one fill or failure hit through reportHit. A level is
 * written only when the same outcome repeats on consecutive chains, tracked through the stored
 * last-fill id.
 */
package galbetor;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import com.lanbelor.ads.data.AdData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AdChainSelector implements AdChainListener {
   /**
    * Last id of the selected list; it becomes the failure target once every selected unit has been
    * removed.
    */
   private String lowestSelectedUnit;
   /**
    * Best-ranked unit that has loaded so far; a fill is reported once it heads the selected list.
    */
   private String fallbackPlacementId;
   /**
    * Set by onAdsEmpty; until then selectNextUnit reports nothing.
    */
   private volatile boolean chainReady;
   /**
    * One-shot guard, so each instance reports at most one hit.
    */
   private volatile boolean reportingInProgress;
   private final String placementId;
   private final String cacheKey;
   private final int adLevel;
   private final List<AdData> adDataList;
   private final int levelCount;
   private final List<String> adMobUnits;
   private final List<String> selectedUnits;

   public AdChainSelector(String amberPlacementId, AdChainPlanner.PlanResult conf) {
      Intrinsics.checkParameterIsNotNull(amberPlacementId, "amberPlacementId");
      Intrinsics.checkParameterIsNotNull(conf, "conf");
      this.placementId = amberPlacementId;
      this.cacheKey = conf.getLevelKey();
      // Level the plan was built with; a computed level is written back only when it differs from
      // this one.
      this.adLevel = conf.getLevelIndex();
      this.adDataList = conf.getOriginAdMobChains();
      this.levelCount = this.adDataList.size();
      this.adMobUnits = new ArrayList<>();
      this.selectedUnits = new ArrayList<>();
   }

   /**
    * Reports a failure when no selected units remain. Reports a fill when the first remaining unit
    * is the fallback, meaning every unit ranked above it has been removed. Otherwise it waits for
    * later callbacks.
    */
   private final void selectNextUnit() {
      if (this.chainReady) {
         if (this.selectedUnits.isEmpty()) {
            String lowest = this.lowestSelectedUnit;
            if (lowest == null) {
               // Throws when no chain was ever selected, so execution does not go past this point
               // with a null id.
               Intrinsics.throwUninitializedPropertyAccessException("mLowestSelectedAdMobUnit");
               lowest = null;
            }

            this.reportHit(lowest, false);
         } else if (TextUtils.equals(this.selectedUnits.get(0), this.fallbackPlacementId)) {
            this.reportHit(this.selectedUnits.get(0), true);
         }
      }

   }

   private final void reportHit(String adUnitId, boolean isPlacementId) {
      if (this.reportingInProgress) {
         return;
      }
      this.reportingInProgress = true;

      Iterable<AdData> adDataIterable = this.adDataList;
      ArrayList<String> placementIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(adDataIterable, 10));
      for (AdData data : adDataIterable) {
         placementIds.add(data.getPlacementId());
      }

      // Position in the original chain; -1 when the id is not in it.
      int levelIndex = placementIds.indexOf(adUnitId);
      String lastFilledPlacement = CloudSmithPrefs.getLastFillUnitId(this.cacheKey);
      if (isPlacementId) {
         int adMobIndex = this.adMobUnits.indexOf(adUnitId);
         AdChainPlanner.PlannerFactory planner = AdChainPlanner.PlannerFactory;
         planner.logPlacement(this.placementId, "Fill Hit LevelIndex:" + levelIndex + ",AdMobIndex:" + adMobIndex + ",placementId:" + adUnitId);
         // Second fill in a row on the same unit: previousIndex computes the new level from this
         // unit's position. The stored id is then reset, so the next change again needs two
         // matching outcomes.
         if (TextUtils.equals(adUnitId, lastFilledPlacement)) {
            int nextIndex = planner.previousIndex(this.levelCount, levelIndex);
            if (nextIndex != this.adLevel) {
               CloudSmithPrefs.setLevel(this.cacheKey, nextIndex);
            }

            planner.logPlacement(this.placementId, "AdLevel:" + this.adLevel + "->" + nextIndex);
            CloudSmithPrefs.setLastFillUnitId(this.cacheKey, "");
         } else {
            // A first fill on this unit only records it.
            CloudSmithPrefs.setLastFillUnitId(this.cacheKey, adUnitId);
         }
      } else {
         int adMobIndex = this.adMobUnits.indexOf(adUnitId);
         AdChainPlanner.PlannerFactory planner = AdChainPlanner.PlannerFactory;
         planner.logPlacement(this.placementId, "Failure Hit LevelIndex:" + levelIndex + ",AdMobIndex:" + adMobIndex + ",placementId:" + adUnitId);
         // Second failure in a row. The position passed is one past the failing unit, capped at
         // the last level: with 5 levels, index 2 gives 3 and index 4 stays 4.
         if (TextUtils.equals("_lib_ad_fail_unit_id", lastFilledPlacement)) {
            int count = this.levelCount;
            int nextIndex = planner.previousIndex(count, Math.min(levelIndex + 1, count - 1));
            if (nextIndex != this.adLevel) {
               CloudSmithPrefs.setLevel(this.cacheKey, nextIndex);
            }

            planner.logPlacement(this.placementId, "AdLevel:" + this.adLevel + "->" + nextIndex);
            CloudSmithPrefs.setLastFillUnitId(this.cacheKey, "");
         } else {
            // A first failure only stores the failure marker.
            CloudSmithPrefs.setLastFillUnitId(this.cacheKey, "_lib_ad_fail_unit_id");
         }
      }
   }

   @Override
   public void onAdError(AdObject ad, Emitter<AdObject> adError) {
      Intrinsics.checkParameterIsNotNull(ad, "ad");
      Intrinsics.checkParameterIsNotNull(adError, "adError");
      int index = this.adMobUnits.indexOf(ad.getPlacement());
      AdChainPlanner.PlannerFactory.logPlacement(this.placementId, "notifyAdLoadFailure platform:" + ad.getRetryCount() + ",AdMobIndex:" + index + ",pid:" + ad.getPlacement());
      // Only retry count 50002 removes the unit; other errors are just logged.
      if (ad.getRetryCount() == 50002) {
         this.selectedUnits.remove(ad.getPlacement());
         this.selectNextUnit();
      }

   }

   @Override
   public void onAdChainsSelected(List<? extends AdData> selectedAdMobChains) {
      Intrinsics.checkParameterIsNotNull(selectedAdMobChains, "selectedAdMobChains");
      List<String> selected = this.selectedUnits;
      Collection<String> selectedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedAdMobChains, 10));
      for (AdData data : selectedAdMobChains) {
         selectedIds.add(data.getPlacementId());
      }

      // Ids are prepended. On a second call the new chain sits before the earlier entries, and the
      // last id still comes from the first call.
      selected.addAll(0, selectedIds);
      List<String> adMob = this.adMobUnits;
      Collection<String> adMobIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedAdMobChains, 10));
      for (AdData data : selectedAdMobChains) {
         adMobIds.add(data.getPlacementId());
      }

      adMob.addAll(0, adMobIds);
      this.lowestSelectedUnit = (String) CollectionsKt.last(this.selectedUnits);
   }

   @Override
   public void onAdShown(AdObject ad) {
      Intrinsics.checkParameterIsNotNull(ad, "ad");
      // Index in selectedUnits, which shrinks as failed units are removed, so it can differ from
      // the AdMobIndex logged by the other callbacks.
      int index = this.selectedUnits.indexOf(ad.getPlacement());
      AdChainPlanner.PlannerFactory.logPlacement(this.placementId, "notifyAdRequest platform:" + ad.getRetryCount() + ",AdMobIndex:" + index + ",pid:" + ad.getPlacement());
   }

   @Override
   public void onAdsEmpty() {
      // Must be set before selectNextUnit, which does nothing while the chain is not ready.
      this.chainReady = true;
      this.selectNextUnit();
   }

   @Override
   public void onAdTapped(AdObject ad) {
      Intrinsics.checkParameterIsNotNull(ad, "ad");
      int index = this.adMobUnits.indexOf(ad.getPlacement());
      AdChainPlanner.PlannerFactory.logPlacement(this.placementId, "notifyAdLoadSuccess platform:" + ad.getRetryCount() + ",AdMobIndex:" + index + ",pid:" + ad.getPlacement());
      if (ad.getRetryCount() == 50002) {
         String current = this.fallbackPlacementId;
         String chosen;
         // A lower index wins: with [A, B, C] and B stored, A replaces it. An id no longer in the
         // list indexes as -1, so a new absent id beats any stored unit still present, and a
         // stored unit that was removed is never replaced.
         if (current != null) {
            // keep whichever unit ranks higher in the selected chain
            if (this.selectedUnits.indexOf(ad.getPlacement()) < this.selectedUnits.indexOf(current)) {
               chosen = ad.getPlacement();
            } else {
               chosen = this.fallbackPlacementId;
            }

            if (chosen == null) {
               chosen = ad.getPlacement();
            }
         } else {
            chosen = ad.getPlacement();
         }

         this.fallbackPlacementId = chosen;
         this.selectNextUnit();
      }

   }
}
