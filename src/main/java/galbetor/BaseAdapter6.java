package galbetor;

/**
 * Empty abstract class that only inherits SlideAnimationBase and adds nothing.
 */
public abstract class BaseAdapter6 extends SlideAnimationBase {
}
