/*
 * Abstract subclass of AbstractAdBase that declares no members of its own.
 */
package galbetor;

public abstract class AbstractAdBaseExt extends AbstractAdBase {}
