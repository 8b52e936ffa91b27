/*
 * Sorts guides by descending getSize by swapping the arguments: sizes 5 and 2 compare as
 * compareValues(2, 5), which is negative, so 5 comes first.
 */
package galbetor;

import java.util.Comparator;

/**
 * 引导卡片按优先级降序排序（值越大，越先显示）。
 */
public final class GuidePriorityComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonUtils.compareValues(((PlaybackController) obj2).getSize(), ((PlaybackController) obj).getSize());
    }
}
