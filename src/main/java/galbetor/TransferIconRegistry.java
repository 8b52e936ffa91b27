/*
 * Singleton that holds a constant key and two fixed groups of eight int values, and turns a flat
 * index into an entry in those groups.
 */
package galbetor;

import java.util.List;

public final class TransferIconRegistry {

    public static final TransferIconRegistry INSTANCE;
    private static final String transferKey = "transfer";
    private static final List<List<Integer>> iconGroups;

    private TransferIconRegistry() {
    }

    public final String getKey() {
        return transferKey;
    }

    /**
     * The group is index / 8 and the position is index % 8; for example, index 10 gives group 1,
     * position 2, which is the third value of the second group.
     */
    public final int getIconRes(int index) {
        List<List<Integer>> iconGroups = getIconGroups();
        int groupIndex = index / 8;
        return ((Number)iconGroups.get(groupIndex).get(index % 8)).intValue();
    }

    public final List<List<Integer>> getIconGroups() {
        return iconGroups;
    }

    static {
        INSTANCE = new TransferIconRegistry();
        // Each group must hold exactly eight values for the index arithmetic in getIconRes to line
        // up.
        List<Integer> firstGroup = CollectionUtils.listOf(new Integer[]{ 2131232041, 2131232049, 2131232050, 2131232051, 2131232052, 2131232053, 2131232054, 2131232055});
        List<Integer> secondGroup = CollectionUtils.listOf(new Integer[]{ 2131232056, 2131232042, 2131232043, 2131232044, 2131232045, 2131232046, 2131232047, 2131232048});
        iconGroups = CollectionUtils.listOf(new List[]{ firstGroup, secondGroup});
    }
}
