/*
 * Method-free interface that classes implement purely to carry this type.
 */
package galbetor;

public interface CoreMarker {}
