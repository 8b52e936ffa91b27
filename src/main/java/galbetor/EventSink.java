/*
 * Declares an interface with no methods, usable only as a type.
 */
package galbetor;

public
interface EventSink {
}
