/*
 * Empty abstract base class; subclasses inherit nothing beyond Object's members.
 */
package galbetor;

public abstract class BaseEvent3 {}
