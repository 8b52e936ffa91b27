/*
 * Declares one no-argument preload operation for implementers to supply.
 */
package galbetor;

public interface Preloadable {
    void preload();
}
