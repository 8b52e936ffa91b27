/*
 * Single accessor that supplies a CircularRevealHelper to the code that calls it.
 */
package galbetor;

public interface ViewRevealProvider {
    CircularRevealHelper getViewRevealManager();
}
