package com.calculator.velrevel.transfer.util;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TransferIcons {
    public static final TransferIcons INSTANCE = new TransferIcons();
    private static final String moduleName = "transfer";
    // Drawable resource ids, laid out as two rows of eight
    private static final List<List<Integer>> iconIds = CollectionsKt.listOf(
            CollectionsKt.listOf(
                    2131231956,
                    2131231964,
                    2131231965,
                    2131231966,
                    2131231967,
                    2131231968,
                    2131231969,
                    2131231970
            ),
            CollectionsKt.listOf(
                    2131231971,
                    2131231957,
                    2131231958,
                    2131231959,
                    2131231960,
                    2131231961,
                    2131231962,
                    2131231963
            )
    );
    private TransferIcons() {}

    public final String getModuleName() {
        return moduleName;
    }

    /**
     * Maps a flat index onto the two rows of eight: row index / 8, column index % 8. For example, 10 gives
     * row 1, column 2. Only 0 to 15 are valid; anything else throws IndexOutOfBoundsException.
     */
    public final int getIconResId(int index) {
        return iconIds.get(index / 8).get(index % 8).intValue();
    }

    /**
     * Returns the shared static list itself, so every caller sees the same instance.
     */
    public final List<List<Integer>> getIconIds() {
        return iconIds;
    }

}
