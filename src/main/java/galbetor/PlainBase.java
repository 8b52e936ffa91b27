/*
 * Abstract SlideAnimationBase subclass that adds no members and keeps the inherited behaviour
 * unchanged.
 */
package galbetor;

public abstract class PlainBase extends SlideAnimationBase {
}
