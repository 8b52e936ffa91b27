/*
 * Extends TaskJob with one operation that attaches a CancellableJob as a child.
 */
package galbetor;

public interface JobParent extends TaskJob {
    void attachChild(CancellableJob cancellableJob);
}
