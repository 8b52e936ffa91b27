/*
 * Memberless abstract base; subclasses get only Object's methods from it.
 */
package galbetor;

public abstract class BaseItem {}
