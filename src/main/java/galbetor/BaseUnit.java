/*
 * Memberless abstract class; concrete subclasses supply all fields and behavior.
 */
package galbetor;

public abstract class BaseUnit {}
