package galbetor;

/**
 * Empty abstract class that only inherits SlideAnimationBase and adds nothing.
 */
public abstract class BaseLoader5 extends SlideAnimationBase {
}
