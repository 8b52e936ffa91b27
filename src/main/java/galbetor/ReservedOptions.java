/*
 * Empty final class that declares no fields, methods or constructors.
 */
package galbetor;

public final class ReservedOptions {}
