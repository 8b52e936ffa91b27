/*
 * Preference class that holds two fixed key strings. They are reachable through static readers and
 * through a Companion instance that forwards to those readers. Its applyWindowLayout override
 * returns the first-open key.
 */
package galbetor;

public final class NoteFlags extends BasePrefs2 {
    public static final Companion Companion = new Companion(null);
    private static final String firstOpenKey;
    private static final String firstCreateClickKey;

    static {
        firstOpenKey = "is_first_open_note";
        firstCreateClickKey = "is_first_notes_create_click";
    }

    public static final String readFirstOpenKey() {
        return firstOpenKey;
    }

    public static final String readFirstCreateClickKey() {
        return firstCreateClickKey;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The ReservedSlot80 argument is ignored, and this constructor only delegates to the
         * private one.
         */
        public Companion(ReservedSlot80 reservedSlot80) {
            this();
        }

        public final String getFirstCreateClickKey() {
            return NoteFlags.readFirstCreateClickKey();
        }

        public final String getFirstOpenKey() {
            return NoteFlags.readFirstOpenKey();
        }
    }

    /**
     * Returns the first-open key, the same string that readFirstOpenKey gives.
     */
    @Override
    public String applyWindowLayout() {
        return firstOpenKey;
    }
}
