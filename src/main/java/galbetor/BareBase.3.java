package galbetor;

/**
 * Member-less abstract class; extending it adds nothing.
 */
public abstract class BareBase {

}
