/*
 * Two shared sentinel objects, each a BracketedText built from its own name.
 */
package galbetor;

public final class DecisionConstants {
    public static final Object NO_DECISION = new BracketedText("NO_DECISION");
    public static final Object RETRY_ATOMIC = new BracketedText("RETRY_ATOMIC");
}
