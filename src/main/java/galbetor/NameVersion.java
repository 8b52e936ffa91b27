package galbetor;

/**
 *
 * Simple holder that contains name and version.
 */
public class NameVersion {

    private final String name;
    private final String version;

    /**
     *
     * @param name the name
     * @param version the version
     */
    private NameVersion(String name, String version) {
        this.name = name;
        this.version = version;
    }

    /**
     *
     * @param name the name
     * @param version the version
     * @return the {@link galbetor.NameVersion}
     */
    public static NameVersion of(String name, String version) {
        // This is the only way to build an instance, since the constructor is private. Both name
        // and version must be non-empty or validation fails here.
        AdSessionValidator.checkNotEmpty(name, "Name is null or empty");
        AdSessionValidator.checkNotEmpty(version, "Version is null or empty");
        return new NameVersion(name, version);
    }

    /**
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     *
     * @return the version
     */
    public String getVersion() {
        return version;
    }

}
