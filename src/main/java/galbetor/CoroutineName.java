/*
 * Names a coroutine by wrapping a string as a context element registered under the shared KEY, so
 * a context lookup by that key finds it. Two instances are equal when their names are equal, the
 * hash code is the name's, and toString renders it as CoroutineName(name).
 */
package galbetor;

public final class CoroutineName extends ContextElement {
    public static final Key KEY = new Key(null);

    private final String name;

    public CoroutineName(final String str) {
        super(KEY);
        this.name = str;
    }

    public final String getName() {
        return this.name;
    }

    public static final class Key implements CoroutineContext.Key<CoroutineName> {
        private Key() {
        }

        /**
         * The marker argument is ignored; this only delegates to the private constructor.
         */
        public Key(ReservedSlot80 marker) {
            this();
        }
    }

    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CoroutineName)) {
            return false;
        }
        final CoroutineName coroutineName = (CoroutineName) other;
        // Identity of the element depends on the name alone, matching hashCode.
        if (!Intrinsics.OooO00o(this.name, coroutineName.name)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.name.hashCode();
    }

    public String toString() {
        return "CoroutineName(" + this.name + ')';
    }
}
