/*
 * Empty abstract base type; it declares no fields or methods at all.
 */
package galbetor;

public abstract class BaseAdapter3 {}
