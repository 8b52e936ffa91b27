/*
 * Declares no members; an abstract base with nothing to inherit.
 */
package galbetor;

public abstract class BaseTask4 {}
