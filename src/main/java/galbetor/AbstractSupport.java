/*
 * Abstract class declaring nothing, so subclasses inherit only java.lang.Object behavior.
 */
package galbetor;

public abstract class AbstractSupport {}
