/*
 * Empty abstract class with no members and no behaviour.
 */
package galbetor;

public abstract class EmptyMarkerNode {}
