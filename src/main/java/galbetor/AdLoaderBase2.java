package galbetor;

/**
 * Declares no members, so subclasses inherit only Object behaviour from here.
 */
public abstract class AdLoaderBase2 {
}
