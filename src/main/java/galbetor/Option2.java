package galbetor;

/**
 * Abstract type with no members defined in it.
 */
public abstract class Option2 {
}
