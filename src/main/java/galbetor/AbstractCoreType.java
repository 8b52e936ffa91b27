/*
 * Abstract CoreType implementation with no members of its own, usable as a common base.
 */
package galbetor;

public abstract class AbstractCoreType implements CoreType {}
