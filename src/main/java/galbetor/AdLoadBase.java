/*
 * An empty abstract class; it declares no state or behaviour at all.
 */
package galbetor;

public abstract class AdLoadBase {}
