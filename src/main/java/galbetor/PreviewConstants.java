/*
 * Final class with no declared members; it cannot be subclassed.
 */
package galbetor;

public final class PreviewConstants {}
