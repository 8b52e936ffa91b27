/*
 * Declares an empty final class; it holds no fields or methods.
 */
package galbetor;

public final class FileSizes {
}
