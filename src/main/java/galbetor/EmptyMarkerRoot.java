/*
 * Empty abstract class; it declares no fields, methods or constructors.
 */
package galbetor;

public abstract class EmptyMarkerRoot {}
