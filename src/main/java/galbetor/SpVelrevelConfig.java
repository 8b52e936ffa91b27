/*
 * BasePrefs2 subclass whose applyWindowLayout returns the fixed name sp_velrevel_pro.sp; FACTORY
 * comes from the marker constructor given null.
 */
package galbetor;

public final class SpVelrevelConfig extends BasePrefs2 {
    public static final Factory FACTORY = new Factory((ReservedSlot80)null);

    @Override
    public String applyWindowLayout() {
        return "sp_velrevel_pro.sp";
    }

    public static final class Factory {
        private Factory() {
            super();
        }

        public Factory(ReservedSlot80 marker) {
            this();
        }
    }
}
