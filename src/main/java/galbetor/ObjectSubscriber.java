/*
 * Final class implementing ConflatableFlow over Object that adds no members of its own.
 */
package galbetor;

public final class ObjectSubscriber implements ConflatableFlow<Object> {

}
