/*
 * Event holding a map of String keys to Integer counts. Equality, hash code and text form all come
 * from that map, so two events with equal maps are equal.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class NotifyCountEvent {
    private final HashMap<String, Integer> pkgCount;

    public NotifyCountEvent(HashMap<String, Integer> hashMap) {
        // Rejects a null map at once, naming the parameter pkgCount in the error.
        Intrinsics.checkNotNullParameter(hashMap, "pkgCount");
        this.pkgCount = hashMap;
    }

    public final HashMap<String, Integer> getPkgCount() {
        return this.pkgCount;
    }

    public boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof NotifyCountEvent) && Intrinsics.areEqual(this.pkgCount, ((NotifyCountEvent) obj).pkgCount);
    }

    public int hashCode() {
        return this.pkgCount.hashCode();
    }

    public java.lang.String toString() {
        return "NotifyCountEvent(pkgCount=" + this.pkgCount + ")";
    }
}
