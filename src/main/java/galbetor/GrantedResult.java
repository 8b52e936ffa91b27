/*
 * Immutable outcome of a permission request, split into granted, denied and permanently denied
 * names. All three lists are required to be non-null, and the mask constructor puts an empty list
 * in place of each omitted one. Value equality, hashing and toString cover all three lists, though
 * only granted and denied have getters. It extends RestrictedBase, passing null to its
 * constructor.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

public final class GrantedResult extends RestrictedBase {
    @NonNull
    private final List<String> granted;
    @NonNull
    private final List<String> denied;
    @NonNull
    private final List<String> permanentlyDenied;

    public GrantedResult() {
        // Mask 7 sets bits 1, 2 and 4, so all three lists become Collections.emptyList().
        this(null, null, null, 7, null);
    }

    public GrantedResult(@NonNull List<String> granted, @NonNull List<String> denied,
                         @NonNull List<String> permanentlyDenied) {
        super(null);
        // Null lists are rejected here, so later code can use the lists without null checks.
        Intrinsics.checkParameterIsNotNull(granted, "granted");
        Intrinsics.checkParameterIsNotNull(denied, "denied");
        Intrinsics.checkParameterIsNotNull(permanentlyDenied, "permanentlyDenied");
        this.granted = granted;
        this.denied = denied;
        this.permanentlyDenied = permanentlyDenied;
    }

    /**
     * Each bit replaces one argument with an empty list: bit 1 for granted, bit 2 for denied and
     * bit 4 for permanently denied. For example, mask 4 keeps granted and denied but empties
     * permanentlyDenied.
     */
    public GrantedResult(List granted, List denied, List permanentlyDenied, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? Collections.emptyList() : granted,
                (defaultsMask & 2) != 0 ? Collections.emptyList() : denied,
                (defaultsMask & 4) != 0 ? Collections.emptyList() : permanentlyDenied);
    }

    @NonNull
    public final List<String> getDenied() {
        return this.denied;
    }

    @NonNull
    public final List<String> getGranted() {
        return this.granted;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof GrantedResult) {
                GrantedResult result = (GrantedResult) other;
                // Lists are compared with their own equals, so order and duplicates count.
                if (Intrinsics.areEqual(this.granted, result.granted) && Intrinsics.areEqual(this.denied, result.denied) && Intrinsics.areEqual(this.permanentlyDenied, result.permanentlyDenied)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the three list hashes with multiplier 31 in field order, with 0 standing in for a
        // null list, matching the fields compared in equals.
        List list = this.granted;
        int listHash = list != null ? list.hashCode() : 0;
        int result = listHash * 31;
        list = this.denied;
        listHash = list != null ? list.hashCode() : 0;
        result = (result + listHash) * 31;
        list = this.permanentlyDenied;
        listHash = list != null ? list.hashCode() : 0;
        return result + listHash;
    }

    @Override
    @NonNull
    public String toString() {
        return "GrantedResult(granted=" + this.granted + ", denied=" + this.denied + ", permanentlyDenied=" + this.permanentlyDenied + ')';
    }
}
