/*
 * Adds a single no-argument onAnimationEnd notification to PageHost.
 */
package galbetor;

public interface AnimationCallback extends PageHost {
    void onAnimationEnd();
}
