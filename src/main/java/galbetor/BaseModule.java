/*
 * Abstract class without fields or methods, used purely for subclassing.
 */
package galbetor;

public abstract class BaseModule {}
