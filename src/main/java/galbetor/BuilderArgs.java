/*
 * A final class with no fields or methods, usable only as a type.
 */
package galbetor;

public final class BuilderArgs {
}
