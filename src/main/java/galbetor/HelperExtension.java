/*
 * Subclass of BaseHelper that adds nothing and inherits everything unchanged.
 */
package galbetor;

public final class HelperExtension extends BaseHelper {
}
