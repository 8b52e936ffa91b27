package galbetor;

/**
 * Adds no members to GlobFiles; subclasses get only what GlobFiles defines.
 */
public abstract class ReplaceAdBase extends GlobFiles {
}
