/*
 * Singleton holding sixteen transfer avatar drawable ids in two groups of eight, plus the fixed
 * key "transfer". getAvatar maps a flat index onto the nested lists, and getAvatarGroups exposes
 * the grouped form.
 */
package galbetor;

import com.calculator.velrevel.R;

import java.util.List;

public final class TransferAvatarRepository {

    public static final TransferAvatarRepository INSTANCE = new TransferAvatarRepository();
    private static final String key = "transfer";

    /**
     * Each inner list must keep exactly eight entries, because getAvatar finds the group by
     * dividing by 8 and the position by taking the remainder.
     */
    private static final List avatarGroups = CollectionUtils.listOf(
            CollectionUtils.listOf(
                    Integer.valueOf(R.drawable.ic_transfer_head1),
                    Integer.valueOf(R.drawable.ic_transfer_head2),
                    Integer.valueOf(R.drawable.ic_transfer_head3),
                    Integer.valueOf(R.drawable.ic_transfer_head4),
                    Integer.valueOf(R.drawable.ic_transfer_head5),
                    Integer.valueOf(R.drawable.ic_transfer_head6),
                    Integer.valueOf(R.drawable.ic_transfer_head7),
                    Integer.valueOf(R.drawable.ic_transfer_head8)
            ),
            CollectionUtils.listOf(
                    Integer.valueOf(R.drawable.ic_transfer_head9),
                    Integer.valueOf(R.drawable.ic_transfer_head10),
                    Integer.valueOf(R.drawable.ic_transfer_head11),
                    Integer.valueOf(R.drawable.ic_transfer_head12),
                    Integer.valueOf(R.drawable.ic_transfer_head13),
                    Integer.valueOf(R.drawable.ic_transfer_head14),
                    Integer.valueOf(R.drawable.ic_transfer_head15),
                    Integer.valueOf(R.drawable.ic_transfer_head16)
            )
    );

    private TransferAvatarRepository() {
    }

    public final int getAvatar(int i) {
        // Index i selects group i/8 and position i%8. For example, 11 gives group 1, position 3,
        // which is ic_transfer_head12. Indexes outside 0 to 15 point past the lists; for example,
        // -1 gives position -1.
        return ((Number) ((List) avatarGroups.get(i / 8)).get(i % 8)).intValue();
    }

    public final List getAvatarGroups() {
        // Returns the stored list itself rather than a copy.
        return avatarGroups;
    }

    public final String getKey() {
        return key;
    }
}
