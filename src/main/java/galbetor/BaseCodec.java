/*
 * Declares an empty abstract base class; it has no fields, methods or constructors.
 */
package galbetor;

public abstract class BaseCodec {}
