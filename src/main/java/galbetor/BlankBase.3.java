package galbetor;

/**
 * Abstract class with no members or behaviour.
 */
public abstract class BlankBase {

}
