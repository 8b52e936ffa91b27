/*
 * Empty abstract class without any fields, methods or behaviour.
 */
package galbetor;

public abstract class EmptyMarkerStub {}
