/*
 * Orders ad controllers so those with a positive eCPM are ranked from highest to lowest, while
 * those with zero or negative eCPM stay at their original positions. Each controller is wrapped in
 * a SortTemplate holding its step, platform, placement id and an eCPM from BiddingManager.
 * sortStepsByEcpm produces the new order as a list of steps, and sortControllers or sortTemplates
 * maps each step back to the first item carrying it. indexOfTemplate and findBiddingIndex use the
 * same ordering to find where a bid would land in a list.
 */
package com.lanbelor.ads.ad.adapter.core;

import galbetor.AdController;
import galbetor.BiddingManager;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * this class is about the core sort algorithm of ad library.
 */
public final class SortAlgorithmCore {

    /**
     * Single shared instance; the constructor is private, so callers go through this field.
     */
    public static final SortAlgorithmCore INSTANCE;

    static {
        INSTANCE = new SortAlgorithmCore();
    }

    private SortAlgorithmCore() {
    }

    /**
     * Returns the steps in final order. Example: eCPMs 5, 0, 9, 3 with steps 1 to 4 keep step 2
     * fixed at index 1 and sort the rest to 3, 1, 4, giving 3, 2, 1, 4.
     */
    private List<Integer> sortStepsByEcpm(List<SortTemplate> controllers) {
        // Keyed by original index; LinkedHashMap keeps ascending index order, which the
        // reinsertion below relies on.
        Map<Integer, SortTemplate> needSortByWaterfall = new LinkedHashMap<>();
        int index = 0;
        for (SortTemplate c : controllers) {
            if (c.getEcpm() <= 0) {
                needSortByWaterfall.put(index, c);
            }
            index++;
        }
        Collection<SortTemplate> needSortByWaterfallValues = needSortByWaterfall.values();
        // filter not includes in needSortByWaterfall
        Collection<SortTemplate> filterValues = new ArrayList<>();
        for (SortTemplate c : controllers) {
            // contains uses SortTemplate.equals, so an item is left out of the sort when it
            // matches a non-positive item by step and placement id.
            if (!needSortByWaterfallValues.contains(c)) {
                filterValues.add(c);
            }
        }

        List<SortTemplate> ads = CollectionsKt.sortedWith(filterValues, new EcpmStepComparator());
        List<SortTemplate> finished = CollectionsKt.toMutableList(ads);
        // Inserting in ascending index order puts each non-positive item back at its original
        // index, because all earlier slots are already filled by the time it is reached.
        for (Map.Entry<Integer, SortTemplate> entry : needSortByWaterfall.entrySet()) {
            finished.add(entry.getKey(), entry.getValue());
        }
        // collectionSizeOrDefault gives the list size here, used only as the initial capacity.
        List<Integer> steps = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(finished, 10));
        for (SortTemplate t : finished) {
            steps.add(t.getStep());
        }
        return steps;
    }

    /**
     * Orders by eCPM from high to low, breaking ties by ascending step.
     */
    private static final class EcpmStepComparator implements Comparator<SortTemplate> {
        @Override
        public int compare(SortTemplate o1, SortTemplate o2) {
            Intrinsics.checkNotNullParameter(o1, "o1");
            Intrinsics.checkNotNullParameter(o2, "o2");
            // Non-positive items compare by step alone; sortStepsByEcpm only passes positive ones
            // to this comparator.
            if (o1.getEcpm() <= 0 || o2.getEcpm() <= 0) {
                return o1.getStep() - o2.getStep();
            } else if (o2.getEcpm() > o1.getEcpm()) { //sort ecpm from big to small.
                return 1;
            } else if (o2.getEcpm() < o1.getEcpm()) {
                return -1;
            }
            return o1.getStep() - o2.getStep(); //ecpm > 0 and ecpm are equals, sort step from small to big.
        }
    }

    /**
     * a template of sort template
     */
    @Keep
    public final static class SortTemplate {
        private final int step;
        private final int platform;
        private final String placementId;
        private final double ecpm;

        public SortTemplate(int step, int platform, String placementId, double ecpm) {
            Intrinsics.checkNotNullParameter(placementId, "placementId");
            this.step = step;
            this.platform = platform;
            this.placementId = placementId;
            this.ecpm = ecpm;
        }

        /**
         * The eCPM is computed once by BiddingManager.calculateEcpm and stored, so later changes
         * to the controller are not reflected.
         */
        public SortTemplate(AdController controller) {
            this(controller.getStep(), controller.getPlatform(), controller.getSdkPlacementId(), BiddingManager.INSTANCE.calculateEcpm(controller));
        }

        /**
         * Equality uses only step and placement id, ignoring platform and eCPM, so indexOf matches
         * a template even when its eCPM differs.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof SortTemplate) {
                return step == ((SortTemplate) obj).step
                        && TextUtils.equals(placementId, ((SortTemplate) obj).placementId);
            }
            return false;
        }

        public final double getEcpm() {
            return ecpm;
        }

        public final String getPlacementId() {
            return placementId;
        }

        public final int getPlatform() {
            return platform;
        }

        public final int getStep() {
            return step;
        }
    }

    /**
     * Returns the bidding controller's index in the sorted list, or the index it would take if
     * inserted, by converting every controller to a template first.
     */
    public final int findBiddingIndex(List<? extends AdController> sortedControllers, AdController biddingAdController) {
        Intrinsics.checkNotNullParameter(sortedControllers, "sortedControllers");
        Intrinsics.checkNotNullParameter(biddingAdController, "biddingAdController");
        List<SortTemplate> templates = new ArrayList<>();
        Iterator it = sortedControllers.iterator();
        while (it.hasNext()) {
            templates.add(new SortTemplate((AdController) it.next()));
        }
        return indexOfTemplate(templates, new SortTemplate(biddingAdController));
    }

    public final int indexOfTemplate(List<SortTemplate> templates, SortTemplate findTemplate) {
        Intrinsics.checkNotNullParameter(templates, "templates");
        Intrinsics.checkNotNullParameter(findTemplate, "findTemplate");
        int index = templates.indexOf(findTemplate);
        if (index >= 0) {
            return index;
        }
        // Works on a copy so the caller's list is left unchanged; the new template is appended and
        // the whole list is re-sorted to find its rank.
        List<SortTemplate> temp = CollectionsKt.toMutableList(templates);
        temp.add(findTemplate);
        return sortTemplates(temp).indexOf(findTemplate);
    }

    /**
     * Returns a new mutable list and does not modify the input.
     */
    public final List<AdController> sortControllers(List<? extends AdController> controllers) {
        Intrinsics.checkNotNullParameter(controllers, "controllers");
        List<SortTemplate> templates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(controllers, 10));
        Iterator it = controllers.iterator();
        while (it.hasNext()) {
            templates.add(new SortTemplate((AdController) it.next()));
        }

        Iterable steps = sortStepsByEcpm(templates);
        Collection result = new ArrayList(CollectionsKt.collectionSizeOrDefault(steps, 10));
        for (Object stepValue : steps) {
            int i = ((Number) stepValue).intValue();
            // Linear search for the first controller with this step, so a step shared by two
            // controllers yields the first one both times.
            Iterator controllerIterator = controllers.iterator();
            while (true) {
                if (!controllerIterator.hasNext()) {
                    // Every step comes from these same controllers, so a match normally exists.
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                Object element = controllerIterator.next();
                if (((AdController) element).getStep() == i) {
                    result.add(element);
                    break;
                }
            }
        }

        return CollectionsKt.toMutableList(result);
    }

    /**
     * Same step-to-item mapping as sortControllers, applied to templates; indexOfTemplate uses it
     * to rank a new template.
     */
    public final List<SortTemplate> sortTemplates(List<SortTemplate> templates) {
        Intrinsics.checkNotNullParameter(templates, "templates");
        List<SortTemplate> finalList = new ArrayList<>();
        Iterable steps = INSTANCE.sortStepsByEcpm(templates);
        for (Object stepValue : steps) {
            int i = ((Number) stepValue).intValue();
            Iterator templateIterator = templates.iterator();
            while (true) {
                if (!templateIterator.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                Object element = templateIterator.next();
                if (((SortTemplate) element).getStep() == i) {
                    finalList.add((SortTemplate) element);
                    break;
                }
            }
        }
        return finalList;
    }
}
