package galbetor;

/**
 * Empty interface with no methods, usable only as a type marker.
 */
public interface MarkerInterface2 {
}
