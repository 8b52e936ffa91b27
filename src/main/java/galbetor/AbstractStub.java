/*
 * Memberless abstract class that cannot be instantiated directly, only extended.
 */
package galbetor;

public abstract class AbstractStub {}
