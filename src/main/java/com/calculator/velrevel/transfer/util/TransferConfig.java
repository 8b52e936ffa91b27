/*
 * Holds one shared instance with a fixed name and two groups of eight drawable resource ids, and
 * getIconRes reads the groups as one flat list: index divided by 8 picks the group and index
 * modulo 8 picks the slot, so index 10 gives group 1, slot 2; indexes outside 0 to 15 make
 * List.get throw.
 */
package com.calculator.velrevel.transfer.util;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TransferConfig {
    public static final TransferConfig INSTANCE = new TransferConfig();
    // drawable resource ids, eight per group
    private static final List<List<Integer>> iconGroups = CollectionsKt.listOf(new List[]{CollectionsKt.listOf(new Integer[]{2131231924,
            2131231932, 2131231933, 2131231934, 2131231935, 2131231936, 2131231937, 2131231938}),
            CollectionsKt.listOf(new Integer[]{2131231939, 2131231925, 2131231926, 2131231927, 2131231928, 2131231929,
            2131231930, 2131231931})});
    private static final String name = "transfer";

    private TransferConfig() {
    }

    public String getName() {
        return name;
    }

    public int getIconRes(int index) {
        return ((Number) iconGroups.get(index / 8).get(index % 8)).intValue();
    }

    public List<List<Integer>> getIconGroups() {
        return iconGroups;
    }
}
