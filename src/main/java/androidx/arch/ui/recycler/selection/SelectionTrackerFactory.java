package androidx.arch.ui.recycler.selection;

import androidx.arch.ui.recycler.mark.SelectionEntry;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 说明：工厂，用于创建选择跟踪器
 */
public abstract class SelectionTrackerFactory {

    /**
     * 创建新的选择跟踪器
     *
     * @param rv         跟踪器使用的RecyclerView
     * @param entryClass 条目的数据类型
     * @param mode       选择模式
     * @param <Task2>      数据项类型
     * @param <K>        主键或者索引类型
     * @return 创建的选择跟踪器
     */
    public static <Task2 extends SelectionEntry<K>, K> SelectionTracker<Task2, K> create(RecyclerView rv, Class<Task2> entryClass, SelectionMode mode) {
        // Any mode other than SINGLE, including MULTI, yields the multi-selection tracker. A null
        // mode throws NullPointerException from the enum switch.
        switch (mode) {
            case SINGLE:
                return new SingleSelectionTracker<>(rv);
            default:
                return new MultiSelectionTracker<>(rv);
        }
    }
}
