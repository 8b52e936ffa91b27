/*
 * Settings2 subtype created only through its builder, which copies an existing Settings2 and sets
 * rows to 3.
 */
package galbetor;

public class GuidePopup extends Settings2 {

    /**
     * Private, so GuidePopupBuilder.build is the only way to create one.
     */
    private GuidePopup(GuidePopupBuilder builder) {
        super(builder);
    }

    public static GuidePopupBuilder newBuilder(Settings2 settings) {
        return new GuidePopupBuilder(settings);
    }

    public static final class GuidePopupBuilder extends SettingsBuilder {
        GuidePopupBuilder(Settings2 settings) {
            super(settings);
            setRows(3);
        }

        public GuidePopup build() {
            return new GuidePopup(this);
        }
    }

}
