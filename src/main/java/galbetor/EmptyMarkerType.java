/*
 * Empty abstract class with nothing declared inside it.
 */
package galbetor;

public abstract class EmptyMarkerType {}
