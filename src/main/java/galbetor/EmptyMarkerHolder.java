/*
 * Empty abstract class that declares no fields or methods at all.
 */
package galbetor;

public abstract class EmptyMarkerHolder {}
