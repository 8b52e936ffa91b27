/*
 * Empty abstract supertype that contributes nothing beyond its type identity.
 */
package galbetor;

public abstract class BaseNode {}
