/*
 * Declares an empty abstract class with no members or behavior here.
 */
package galbetor;

public abstract class MarkerTypeRuleHandler {
}
