/*
 * Extends ContentSource with one accessor that returns a name.
 */
package galbetor;

public interface NamedItem extends ContentSource {
    String getName();
}
