package galbetor;

/**
 * A link with a title.
 */
public interface TitledLink {

    /**
     * Together with getUrl, this describes one link: a display title and its address.
     */
    String getTitle();

    String getUrl();
}
