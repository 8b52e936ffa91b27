/*
 * Declares a final class with no fields, methods or explicit constructors.
 */
package galbetor;

public final class AdsPlaceholderA {
}
