package androidx.arch.ui.recycler.selection;

/**
 * 说明：选择模式
 */
public enum SelectionMode {
    /**
     * 单选
     */
    SINGLE,
    /**
     * 多选
     */
    MULTI
}
