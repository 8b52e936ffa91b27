/*
 * Request type with a mutable needsRefresh flag; every instance passes the single shared static
 * Companion to its superclass constructor.
 */
package galbetor;

public final class ItemRequest extends o00O0O {
    public static final Companion companion = new Companion(null);
    public boolean needsRefresh;

    public ItemRequest() {
        super(companion);
    }

    public static final class Companion implements k30.OooO0OO<ItemRequest> {
        private Companion() {
        }

        public Companion(n80 marker) {
            this();
        }
    }
}
