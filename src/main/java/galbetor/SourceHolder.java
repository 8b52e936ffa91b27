package galbetor;

/**
 * Subclasses read source. It stays null until setSource is called.
 */
public abstract class SourceHolder {

    protected AdLoadedCallback source;

    public void setSource(AdLoadedCallback source) {
        this.source = source;
    }
}
