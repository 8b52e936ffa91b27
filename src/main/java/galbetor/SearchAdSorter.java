/*
 * Narrows an ad request chain. AdMob (50002) and AdManager (50044) entries with positive eCPM are
 * ranked by eCPM. An AdManager entry is selected only if an unmatched AdMob entry ranks above it.
 * Every unselected AdManager entry is then removed from the chain. All other platforms, and every
 * AdMob entry, pass through in their original order.
 */
package galbetor;

import kotlin.collections.CollectionsKt;

import com.lanbelor.ads.data.AdData;
import com.lanbelor.ads.data.ControllerData;

import java.util.ArrayList;
import java.util.List;

/**
 * SearchAdSorter 是 AmberAdLoader 的一个实现类。
 * 它从广告链中挑选 AdMob 和 AdManager 广告，并去除未被选中的 AdManager 广告。
 */
public final class SearchAdSorter extends AmberAdLoader {
    public SearchAdSorter(AdManager adManager, AdLoadCallback4<AdObject> loadListener, AdEventListener2<AdObject> interactionListener, ControllerData controllerData) {
        super(adManager, loadListener, interactionListener, controllerData);
    }

    /**
     * 判断平台是否为目标平台（AdMob 或 AdManager）
     *
     * @param platform 广告平台编号
     * @return 如果是目标平台返回 true，否则返回 false
     */
    private static boolean isTargetPlatform(int platform) {
        return platform == 50002 ||
                platform == 50044;
    }

    /**
     * 对广告进行排序和过滤
     *
     * @param adList 广告列表
     * @return 被选中的 AdManager 广告列表
     */
    private List<AdData> sortAndFilterAds(List<? extends AdData> adList) {
        List<AdData> result = new ArrayList<>();

        // 1. 过滤并排序
        List<AdData> positiveEcpm = new ArrayList<>();
        for (AdData item : adList) {
            // An entry with eCPM of zero or below is never selected, so any such AdManager entry
            // is later removed from the chain.
            if (item.getEcpm() > 0.0) {
                positiveEcpm.add(item);
            }
        }
        List<AdData> targetAds = new ArrayList<>();
        for (AdData item : positiveEcpm) {
            if (item.getPlatform() == 50002 || item.getPlatform() == 50044) {
                targetAds.add(item);
            }
        }
        Iterable<AdData> filteredAndSorted = (Iterable<AdData>) CollectionUtils.sortedWith(targetAds, new EcpmDescComparator<AdData>());

        // This list feeds only the debug log. When the input size cannot be read, 10 is used as
        // the starting capacity.
        List<String> lines = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filteredAndSorted, 10));
        int index = 0;
        for (AdData item : filteredAndSorted) {
            int next = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            lines.add("#" + index + ": " + item);
            index = next;
        }

        AdLogger.debug("CSv21==> 排序后的 AdMob & AdManager \n" +
                CollectionUtils.joinToString(lines, "\n", null, null, 0, null, null, 62, null));

        // 2. 按 eCPM 从高到低，每个 AdMob 广告可选中一个排在其后的 AdManager 广告
        int admobCount = 0;
        // Example, ranked AdMob 5.0, AdManager 4.0, AdManager 3.0, AdMob 2.0, AdManager 1.0.
        // AdManager 4.0 uses the credit from AdMob 5.0. AdManager 3.0 finds no credit and is
        // skipped. AdManager 1.0 uses the credit from AdMob 2.0. The result is AdManager 4.0 and
        // 1.0.
        for (AdData item : (List<AdData>) CollectionUtils.toList(filteredAndSorted)) {
            if (item.getPlatform() == 50002) {
                admobCount++;
            } else {
                // An AdManager entry with no unmatched higher-ranked AdMob entry is left out here,
                // which later removes it from the chain.
                if (admobCount > 0) {
                    // 添加 AdManager 广告
                    result.add(item);
                    // AdMob 计数减一
                    admobCount--;
                }
            }
        }

        return result;
    }

    /**
     * 选择和排序广告
     *
     * @param conf 广告链规划结果
     * @return 选择和排序后的广告列表
     */
    @Override
    protected List<AdData> selectAds(AdChainPlanner.PlanResult conf) {
        // 1. 首先过滤出 AdMob 和 AdManager 平台的广告
        List<AdData> admobAndAdManager = new ArrayList<>();
        // The platform filter runs here on the raw chain, and sortAndFilterAds applies it again
        // after its eCPM check.
        for (AdData item : (Iterable<? extends AdData>) conf.getRequestChains()) {
            if (isTargetPlatform(item.getPlatform())) {
                admobAndAdManager.add(item);
            }
        }

        // 2. 排序并选出 AdManager 广告
        List<AdData> sortedAdMobAndAdManager = sortAndFilterAds(admobAndAdManager);

        // The logged list holds only the selected AdManager entries, not the AdMob ones.
        AdLogger.config("CSv21==> 已选择 AdManager: \n" +
                CollectionUtils.joinToString(sortedAdMobAndAdManager, "\n", null, null, 0, null, null, 62, null));

        // 3. 从配置中获取 AdManager 广告
        List<AdData> adManager = new ArrayList<>();
        // Every AdManager entry is collected regardless of eCPM, so subtracting the selected set
        // leaves both low-ranked and non-positive ones. The final result is the full chain minus
        // those entries, which keeps the original order and every other entry.
        for (AdData item : (Iterable<? extends AdData>) conf.getRequestChains()) {
            if (item.getPlatform() == 50044) {
                adManager.add(item);
            }
        }

        // 4. 得到未被选中的 AdManager 广告
        List<AdData> adManagerExcluded = CollectionsKt.minus(adManager, CollectionUtils.toSet(sortedAdMobAndAdManager));
    
        // 5. 从全部广告中去除未被选中的 AdManager 广告
        return CollectionsKt.minus((Iterable<? extends AdData>) conf.getRequestChains(), CollectionUtils.toSet(adManagerExcluded));
    }

}
