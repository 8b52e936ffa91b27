package galbetor;

import java.util.HashSet;
import java.util.Set;

/**
 * Each method forwards unchanged to nd3, od3 or SetOperations. Set behaviour is defined there, not
 * here.
 */
public final class SetUtils extends SetOperations {
    public static Set unmodifiableSet(Set set) {
        return nd3.OooO00o(set);
    }

    public static Set emptySet() {
        return nd3.OooO0O0();
    }

    public static Set newSetWithCapacity(int capacity) {
        return nd3.OooO0OO(capacity);
    }

    public static Set setOfSingle(Object element) {
        return nd3.OooO0Oo(element);
    }

    public static HashSet hashSetOf(Object... elements) {
        return od3.OooO0o(elements);
    }

    public static Set emptyMutableSet() {
        return od3.OooO0o0();
    }

    /**
     * This hides the inherited static plus and forwards to it, so both calls behave the same.
     */
    public static Set plus(Set set, Iterable iterable) {
        return SetOperations.plus(set, iterable);
    }
}
