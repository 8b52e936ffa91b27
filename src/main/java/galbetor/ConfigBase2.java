/*
 * Declares an empty abstract class with no fields, methods or behavior.
 */
package galbetor;

public abstract class ConfigBase2 {}
