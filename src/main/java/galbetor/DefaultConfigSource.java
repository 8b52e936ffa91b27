package galbetor;

public final class DefaultConfigSource extends AdUnitConfig {

    /**
     * The ad unit id and group are read from AdShowController once, at construction.
     */
    public DefaultConfigSource() {
        super(AdShowController.INSTANCE.getAdUnitId(), AdShowController.INSTANCE.getFunGroup(), true, false, 8, null);
    }
}
