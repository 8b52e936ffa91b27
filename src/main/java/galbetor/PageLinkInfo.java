/*
 * Contract for an item that exposes a title and a URL string.
 */
package galbetor;

public interface PageLinkInfo {
    String getTitle();

    String getUrl();
}
