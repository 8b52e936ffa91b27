package galbetor;

/**
 * Abstract and memberless, so nothing can be created or called here.
 */
public abstract class MediaUtils {
}
