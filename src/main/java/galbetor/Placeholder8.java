/*
 * Empty final class with no members, state or behavior.
 */
package galbetor;

public final class Placeholder8 {

}
