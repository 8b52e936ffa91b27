/*
 * An empty abstract subclass of SlideAnimationBase that adds no members of its own.
 */
package galbetor;

public abstract class TransformBase extends SlideAnimationBase {
}
