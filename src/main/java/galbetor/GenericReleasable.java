/*
 * Generic final class implementing FlowMarker that declares no members of its own.
 */
package galbetor;

public final class GenericReleasable<T> implements FlowMarker {

}
