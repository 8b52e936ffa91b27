package galbetor;

/**
 * Declares no members, so subclasses inherit only Object's behaviour from it.
 */
public abstract class EmptyBase {
}
