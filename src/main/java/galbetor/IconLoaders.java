package galbetor;

/**
 * Icon-pack loaders of the launcher theme. ThemeResources holds one {@link IconLoader} slot, which no
 * theme fills yet (the launcher has no icon packs), so it stays null.
 */
public final class IconLoaders {

    private IconLoaders() {
    }

    /**
     * Loads the icons of one icon pack.
     */
    public interface IconLoader {
    }
}
