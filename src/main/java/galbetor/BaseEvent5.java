/*
 * Empty abstract class: extending it contributes neither fields nor methods.
 */
package galbetor;

public abstract class BaseEvent5 {}
