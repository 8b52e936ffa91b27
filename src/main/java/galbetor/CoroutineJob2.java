/*
 * Declares an empty abstract subclass of ThrowableUtils that adds no members.
 */
package galbetor;

public abstract class CoroutineJob2 extends ThrowableUtils {
}
