/*
 * Provides three shared BracketedString instances, for null, uninitialized and done, each created
 * once when the class loads.
 */
package galbetor;

public abstract class StateConstants {

  public static final BracketedString NULL_SENTINEL = new BracketedString("NULL");

  public static final BracketedString UNINITIALIZED_SENTINEL = new BracketedString("UNINITIALIZED");

  public static final BracketedString DONE_SENTINEL = new BracketedString("DONE");
}
