/*
 * Declares an empty abstract base class; no fields, methods or constructors.
 */
package galbetor;

public abstract class BaseRequestBuilder {}
