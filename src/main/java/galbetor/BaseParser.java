/*
 * Abstract class with an empty body, defining no state or behavior.
 */
package galbetor;

public abstract class BaseParser {}
