/*
 * An interface through which implementers supply a title and a URL as strings.
 */
package galbetor;

public interface LinkInfo {
    String getTitle();
    
    String getUrl();
}
