package galbetor;

/**
 * Only getters are declared; title and URL are read-only here.
 */
public interface LinkItem {
    String getTitle();

    String getUrl();
}
