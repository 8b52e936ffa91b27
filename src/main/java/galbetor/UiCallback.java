/*
 * Declares an empty public interface, usable only as a marker type.
 */
package galbetor;

public interface UiCallback {}
