/*
 * Declares no fields or methods; it only names the type.
 */
package galbetor;

public final class Constants {
}
