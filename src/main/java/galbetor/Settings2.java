/*
 * Settings snapshot built from SettingsBuilder. The constructor copies every builder field, and
 * the builder's copy constructor reads them back, so a Settings2 can be turned into a builder,
 * changed and rebuilt. Most fields are final, but label and hint can be reassigned, and the Flags
 * object is shared by reference between a builder and what it copies from or builds.
 */
package galbetor;

public abstract class Settings2 {
    // region 公用属性
    public final int limit;
    public final String title;
    public final String subtitle;
    public final String category;
    public final String tag;
    public final int columns;
    public final int rows;
    public final String summary;
    public final String detail;
    /**
     * Not final, unlike its neighbours, so it can change after construction.
     */
    public String label;
    public String hint;
    public final int depth;

    /**
     * Mutated through the builder's setDelay, setVisible and setEnabled, not replaced.
     */
    public final Flags flags;
    public final AdCacheConfig kind;
    public final Object payload;
    public final double ratio;

    /**
     * Package-private and on an abstract class, so only subclasses in this package create
     * instances, each from a builder.
     */
    Settings2(SettingsBuilder settingsBuilder) {
        this.title = settingsBuilder.title;
        this.limit = settingsBuilder.limit;
        this.subtitle = settingsBuilder.subtitle;
        this.columns = settingsBuilder.columns;
        this.rows = settingsBuilder.rows;
        this.depth = settingsBuilder.depth;
        this.category = settingsBuilder.category;
        this.tag = settingsBuilder.tag;
        this.summary = settingsBuilder.summary;
        this.detail = settingsBuilder.detail;
        this.label = settingsBuilder.label;
        this.hint = settingsBuilder.hint;
        this.ratio = settingsBuilder.ratio;
        this.kind = settingsBuilder.kind;
        this.payload = settingsBuilder.payload;
        this.flags = settingsBuilder.flags;
    }

    /**
     * Each setter stores one value and returns this as Object, so callers must cast before
     * chaining.
     */
    static abstract class SettingsBuilder {
        private String title;
        private int limit;
        private String subtitle;
        private int columns;
        private int rows;
        private int depth;
        private String category;
        private String tag;
        private String summary;
        private String detail;
        private String label;
        private String hint;
        private double ratio;
        private AdCacheConfig kind;
        private Object payload;

        /**
         * A fresh builder starts with a new Flags that is disabled, invisible and has a delay of
         * 0, while strings are null and numbers are 0.
         */
        private Flags flags = new Flags();
        // endregion

        SettingsBuilder() {
        }

        SettingsBuilder(Settings2 settings) {
            this.title = settings.title;
            this.limit = settings.limit;
            this.subtitle = settings.subtitle;
            this.columns = settings.columns;
            this.rows = settings.rows;
            this.depth = settings.depth;
            this.category = settings.category;
            this.tag = settings.tag;
            this.summary = settings.summary;
            this.detail = settings.detail;
            this.label = settings.label;
            this.hint = settings.hint;
            this.ratio = settings.ratio;
            this.kind = settings.kind;
            this.payload = settings.payload;
            // Copies the reference, not the values: flag setters on this builder also change the
            // source Settings2 and every object built from it.
            this.flags = settings.flags;
        }

        public Object setKind(AdCacheConfig kind) {
            this.kind = kind;
            return this;
        }

        public Object setColumns(int columns) {
            this.columns = columns;
            return this;
        }

        public Object setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Object setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Object setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public Object setDepth(int depth) {
            this.depth = depth;
            return this;
        }

        public Object setRows(int rows) {
            this.rows = rows;
            return this;
        }

        public Object setCategory(String category) {
            this.category = category;
            return this;
        }

        public Object setRatio(double ratio) {
            this.ratio = ratio;
            return this;
        }

        public Object setTitle(String title) {
            this.title = title;
            return this;
        }

        public Object setPayload(Object payload) {
            this.payload = payload;
            return this;
        }

        // region 数据属性赋值
        public Object setDelay(long delay) {
            // Writes into the shared Flags object, so this reaches settings that already hold the
            // same Flags.
            flags.setDelay(delay);
            return this;
        }

        public Object setVisible(boolean visible) {
            flags.setVisible(visible);
            return this;
        }

        public Object setSummary(String summary) {
            // Shares its field with setAppId, so the later call wins: setSummary("a") then
            // setAppId("b") leaves summary as "b".
            this.summary = summary;
            return this;
        }

        public Object setDetail(String detail) {
            // Shares its field with setPlacementId, and the later call wins.
            this.detail = detail;
            return this;
        }

        /**
         * The platform SDK's app id: kept in summary, which ads read back as sdkAppId.
         */
        public Object setAppId(String appId) {
            // Replaces any value set through setSummary.
            this.summary = appId;
            return this;
        }

        /**
         * The platform SDK's placement (ad unit) id: kept in detail, which ads read back as
         * sdkPlacementId.
         */
        public Object setPlacementId(String placementId) {
            // Replaces any value set through setDetail.
            this.detail = placementId;
            return this;
        }

        public Object setLabel(String label) {
            this.label = label;
            return this;
        }

        public Object setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Object setEnabled(boolean enabled) {
            flags.setEnabled(enabled);
            return this;
        }
        // endregion
    }

    // region flags
    public static final class Flags {
        /**
         * Written only through the setters below; this class declares no getters.
         */
        private boolean enabled;
        private long delay;
        private boolean visible;

        public void setVisible(final boolean visible) {
            this.visible = visible;
        }

        public void setDelay(final long delay) {
            this.delay = delay;
        }

        public void setEnabled(final boolean enabled) {
            this.enabled = enabled;
        }
    }
    // endregion
}
