package galbetor;

/**
 * Adds nothing to MapUtilsKt; it serves as a shared abstract base type.
 */
public abstract class AbstractBaseTask extends MapUtilsKt {
}
