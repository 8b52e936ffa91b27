/*
 * An empty abstract subclass that adds nothing to SlideAnimationBase.
 */
package galbetor;

public abstract class ReservedBaseBase extends SlideAnimationBase {}
