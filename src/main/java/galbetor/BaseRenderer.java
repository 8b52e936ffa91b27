/*
 * Abstract base class that declares no members and no behavior.
 */
package galbetor;

public abstract class BaseRenderer {}
