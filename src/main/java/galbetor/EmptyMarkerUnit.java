/*
 * Empty abstract class holding no fields and no methods.
 */
package galbetor;

public abstract class EmptyMarkerUnit {}
