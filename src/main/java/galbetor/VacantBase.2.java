package galbetor;

/**
 * Empty abstract class; it declares nothing.
 */
public abstract class VacantBase {

}
