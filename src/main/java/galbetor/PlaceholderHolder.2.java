package galbetor;

/**
 * Final class with no members; only the implicit public constructor exists.
 */
public final class PlaceholderHolder {
}
