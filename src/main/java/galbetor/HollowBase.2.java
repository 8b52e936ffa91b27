package galbetor;

/**
 * Abstract class with an empty body.
 */
public abstract class HollowBase {

}
