package galbetor;

/**
 * The sort types of the gallery's sort menu (SortPopupWindow.SortBean.type): name, added date,
 * size and last modified.
 */
public final class SortType {
    public static final int SORT_TYPE_GATE_NAME = 0;
    public static final int SORT_TYPE_DATE = 1;
    public static final int SORT_TYPE_SIZE = 2;
    public static final int SORT_TYPE_LAST_MODIFY = 3;

    private SortType() {}
}
