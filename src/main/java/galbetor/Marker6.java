package galbetor;

/**
 * Interface with no methods; implementing it adds only a type.
 */
public interface Marker6 {
}
