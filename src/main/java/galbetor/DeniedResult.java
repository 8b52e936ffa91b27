/*
 * Value type holding two string lists, denied and permanently denied, with equality, hash and text
 * form all derived from both lists. The four-argument constructor lets callers replace either list
 * with an empty one by mask. The no-argument form relies on that to start with two empty lists.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.List;

public final class DeniedResult extends RestrictedBase {
    private final List<String> denied;
    private final List<String> permanentlyDenied;

    public DeniedResult() {
        // Mask 3 sets both bits, so both nulls become empty lists before the null checks in the
        // two-list constructor run.
        this(null, null, 3, null);
    }

    public DeniedResult(List<String> denied, List<String> permanentlyDenied) {
        // The superclass receives null, and both lists must be non-null or the checks below throw.
        super(null);
        Intrinsics.checkParameterIsNotNull(denied, "denied");
        Intrinsics.checkParameterIsNotNull(permanentlyDenied, "permanentlyDenied");
        this.denied = denied;
        this.permanentlyDenied = permanentlyDenied;
    }

    public DeniedResult(List denied, List permanentlyDenied, int mask, ReservedSlot80 marker) {
        // Bit 1 of mask replaces the first list with an empty list, and bit 2 replaces the second.
        // For example, mask = 2 keeps denied and empties permanentlyDenied. The marker is ignored.
        this((mask & 1) != 0 ? Collections.emptyList() : denied, (mask & 2) != 0 ? Collections.emptyList() : permanentlyDenied);
    }

    public final List<String> getDenied() {
        return denied;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DeniedResult)) return false;
        DeniedResult that = (DeniedResult) obj;
        return Intrinsics.areEqual(denied, that.denied) &&
                Intrinsics.areEqual(permanentlyDenied, that.permanentlyDenied);
    }

    @Override
    public int hashCode() {
        // Combines the two list hashes as 31 × hash(denied) + hash(permanentlyDenied), using 0 for
        // a null list.
        int result = denied != null ? denied.hashCode() : 0;
        result = result * 31 + (permanentlyDenied != null ? permanentlyDenied.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DeniedResult(denied=");
        sb.append(denied);
        sb.append(", permanentlyDenied=");
        sb.append(permanentlyDenied);
        sb.append(")");
        return sb.toString();
    }
}
