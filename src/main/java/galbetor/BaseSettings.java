package galbetor;

/**
 * A file entry of the junk scan (path, name, size), as Record holds them.
 */
public abstract class BaseSettings extends Record {
}
