/*
 * Orders ad controllers by descending eCPM and leaves unpriced ones (eCPM zero or below) at their
 * original positions. It also finds where a bidding controller would land in that order. Each
 * controller is wrapped in a SortTemplate holding a step, placement id and eCPM. sortedSteps
 * orders the templates and returns only their steps, which the other functions map back to
 * controllers or templates by step. The LoadableAd functions take a separate origin list, and the
 * ChainController functions use the list itself as the origin.
 */
package com.lanbelor.ads.ad.adapter.core

import galbetor.BiddingAdManager
import galbetor.ChainController
import galbetor.ControllerChainNode
import galbetor.LoadableAd
import android.text.TextUtils
import androidx.annotation.Keep

internal object SortAlgorithmCore {

    /**
     * Sorts the templates by ecpm and returns their steps. Templates without a valid ecpm
     * are put back at the index they have in the origin list.
     */
    private fun sortedSteps(
        unsortedSteps: List<SortTemplate>,
        originTemplates: List<SortTemplate>): List<Int> {
        // Records each unpriced template of the origin list with its index there. The two lists
        // are filled together, so entry k of one matches entry k of the other.
        val invalidBidderIndexList = mutableListOf<Int>()
        val invalidBidderList = mutableListOf<SortTemplate>()
        originTemplates.forEachIndexed { i, template ->
            if (template.ecpm <= 0.0) {
                invalidBidderIndexList.add(i)
                invalidBidderList.add(template)
            }
        }

        val validControllers = mutableListOf<SortTemplate>()
        val invalidControllers = mutableListOf<SortTemplate>()
        // A step counts as unpriced only if it equals an unpriced origin template, meaning the
        // same step and placement id. Its own ecpm is not checked here, so an unpriced template
        // that is absent from the origin list is sorted with the valid ones.
        for (controller in unsortedSteps) {
            if (invalidBidderList.contains(controller)) {
                invalidControllers.add(controller)
            } else {
                validControllers.add(controller)
            }
        }

        val newList = validControllers
            .sortedWith(SortTemplateComparator())
            .toMutableList()

        // Unpriced templates go back in their unsortedSteps order, each at its origin index if
        // that index is inside the list built so far, otherwise at the end. Example: origin A(step
        // 0, ecpm 2), B(step 1, ecpm 0), C(step 2, ecpm 5); the valid ones sort to C, A, then B
        // goes in at index 1, giving steps 2, 1, 0.
        invalidControllers.forEach { controller ->
            val indexInInvalid = invalidBidderList.indexOf(controller)
            if (indexInInvalid != -1) {
                val indexInOrigin = invalidBidderIndexList[indexInInvalid]
                if (indexInOrigin >= 0 && indexInOrigin < newList.size) {
                    newList.add(indexInOrigin, controller)
                } else {
                    newList.add(controller)
                }
            }
        }

        return newList.map {
            it.step
        }
    }

    /**
     * Returns the bidder's index when a controller with the same step and placement id is already
     * among the sorted ones. Otherwise it returns the index the bidder gets once it is added and
     * the list is re-sorted against originControllerList.
     */
    internal fun indexOfBidder(
        sortedControllers: List<LoadableAd>,
        biddingAdController: LoadableAd,
        originControllerList: List<LoadableAd>): Int {
        val templates = sortedControllers.map {
            SortTemplate(it)
        }.toMutableList()
        val findTemplate = SortTemplate(biddingAdController)
        val index = templates.indexOf(findTemplate)
        return index.takeIf {
            it >= 0
        } ?: let {
            insertTemplateIndex(templates, findTemplate, originControllerList.map {
                SortTemplate(it)
            })
        }
    }

    /**
     * Adds findTemplate to the caller's templates list when it is absent. The inner return leaves
     * the whole function with the index from the re-sorted copy, while templates itself keeps the
     * new template at its end.
     */
    internal fun insertTemplateIndex(templates: MutableList<SortTemplate>,
                                     findTemplate: SortTemplate,
                                     originList: List<SortTemplate>): Int {
        val index = templates.indexOf(findTemplate)
        return index.takeIf {
            it >= 0
        } ?: let {
            templates.add(findTemplate)
            val newList = sortTemplates(templates, originList)
            return newList.indexOf(findTemplate)
        }
    }

    /**
     * Controllers are matched back by step alone (adHeight), so each position takes the first
     * controller with that step. The first call always finds a match, since every step came from
     * these controllers.
     */
    internal fun sortControllers(controllers: List<LoadableAd>,
                                 originList: List<LoadableAd>): List<LoadableAd> {
        val templates = controllers.map {
            SortTemplate(it)
        }
        val originTemplates = originList.map {
            SortTemplate(it)
        }
        val newSteps = sortedSteps(templates, originTemplates)
        return newSteps.map { step ->
            controllers.first { controller ->
                controller.adHeight == step
            }
        }
    }

    /**
     * The AdManager chain's form (BiddingManager): the position a bidding controller takes among
     * the sorted controllers, its own index when it is already listed.
     */
    internal fun findBiddingIndex(sortedControllers: List<ChainController>,
                                  biddingAdController: ChainController): Int {
        val templates = sortedControllers.map { SortTemplate(it) }.toMutableList()
        val findTemplate = SortTemplate(biddingAdController)
        val index = templates.indexOf(findTemplate)
        if (index >= 0) return index
        // Here the list is its own origin, so an appended unpriced bidder has the last origin
        // index and is placed after everything else. A priced bidder lands by its eCPM.
        templates.add(findTemplate)
        return sortTemplates(templates, templates).indexOf(findTemplate)
    }

    /**
     * The AdManager chain's form (BiddingManager): the controllers by descending eCPM; unpriced
     * ones keep their positions.
     */
    internal fun sortControllers(controllers: List<ChainController>): MutableList<ChainController> {
        val templates = controllers.map { SortTemplate(it) }
        // Steps come from getIndex, and each position takes the first controller with that index.
        return sortedSteps(templates, templates).map { step ->
            controllers.first { it.getIndex() == step }
        }.toMutableList()
    }

    /**
     * Maps sorted steps back to templates by step. If two templates share a step but have
     * different placement ids, the first one appears at both positions.
     */
    internal fun sortTemplates(templates: List<SortTemplate>,
                               originList: List<SortTemplate>): List<SortTemplate> {
        val newSteps = sortedSteps(templates, originList)
        return newSteps.map { step ->
            templates.first { template ->
                template.step == step
            }
        }
    }

    /**
     * Snapshot of one controller used for sorting. Its identity is the step plus placement id;
     * platform and ecpm are only carried as data.
     */
    @Keep
    class SortTemplate(
        val step: Int,
        val platform: Int,
        val placementId: String,
        val ecpm: Double) {

        /**
         * ecpm is read once here; later prices of the controller are not seen by this template.
         */
        constructor(controller: LoadableAd) : this(
            controller.adHeight,
            controller.adType,
            controller.adSource,
            BiddingAdManager.getEcpm(controller)
        )

        /**
         * A controller of an AdManager chain: its index is the step, its platform id
         * (getRetryCount) the platform, its valid price the ecpm.
         */
        constructor(controller: ChainController) : this(
            controller.getIndex(),
            controller.getRetryCount(),
            controller.getPlacement() ?: "",
            (controller as? ControllerChainNode)?.getValidPrice() ?: -1.0
        )

        /**
         * Ignores platform and ecpm, so a template built later with a different price still
         * matches the earlier one in indexOf and contains.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) {
                return true
            }
            return other is SortTemplate && step == other.step
                    && TextUtils.equals(placementId, other.placementId)
        }

        /**
         * Uses the same two fields as equals, so equal templates always have equal hash codes.
         */
        override fun hashCode(): Int {
            var result = step
            result = 31 * result + placementId.hashCode()
            return result
        }

        override fun toString(): String {
            return "SortTemplate(step=$step, platform=$platform, placementId='$placementId', ecpm=$ecpm)"
        }
    }

    /**
     * Puts higher ecpm first. When either side is unpriced, or the prices tie, it falls back to
     * ascending step.
     */
    private class SortTemplateComparator : Comparator<SortTemplate> {

        override fun compare(o1: SortTemplate, o2: SortTemplate): Int {
            return if (o1.ecpm <= 0.0 || o2.ecpm <= 0.0) {
                o1.step - o2.step
            } else if (o2.ecpm > o1.ecpm) {
                // A positive result puts o1 after o2, so the cheaper one goes later. Example: o1
                // ecpm 2 and o2 ecpm 5 gives 1, so o2 comes first.
                1
            } else if (o2.ecpm < o1.ecpm) {
                -1
            } else {
                o1.step - o2.step
            }
        }
    }
}
