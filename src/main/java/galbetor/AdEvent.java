package galbetor;

/**
 * Combines three interfaces and declares no members of its own.
 */
public interface AdEvent extends AdObject, ActivityCallback, Destroyable {
}
