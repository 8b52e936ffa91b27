/*
 * Empty abstract class that carries no state and no methods.
 */
package galbetor;

public abstract class EmptyMarkerShell {}
