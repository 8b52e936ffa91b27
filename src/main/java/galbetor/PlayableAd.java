/*
 * Adds a readiness check, a prepare step and a release step to AdLifecycle.
 */
package galbetor;

public interface PlayableAd extends AdLifecycle {
    boolean isReady();

    void prepare();

    void release();
}
