/*
 * Empty interface with no methods, usable only as a type tag.
 */
package galbetor;

public interface MarkerInterface4 {
}
