/*
 * Final, memberless class; it cannot be subclassed or carry any data.
 */
package galbetor;

public final class ReservedHolder2 { }
