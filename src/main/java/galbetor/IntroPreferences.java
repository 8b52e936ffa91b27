package galbetor;

public final class IntroPreferences extends BasePrefs2 {
    public static final Companion Companion = new Companion(null);
    /**
     * applyWindowLayout names the preference file with this constant and Companion exposes the
     * same string as the stored key.
     */
    private static final String firstOpenRecycleKey = "is_first_open_recycle";

    @Override
    public String applyWindowLayout() {
        return firstOpenRecycleKey;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(ReservedSlot80 constructorMarker) {
            this();
        }

        public final String getFirstOpenRecycleKey() {
            return IntroPreferences.firstOpenRecycleKey;
        }
    }
}
