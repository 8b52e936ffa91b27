/*
 * Empty abstract base class that contributes no members to any subclass.
 */
package galbetor;

public abstract class BaseLoader2 {}
