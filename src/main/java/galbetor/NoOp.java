/*
 * A static method with an empty body, usable as a do-nothing callback.
 */
package galbetor;

public abstract class NoOp {
  public static void run() {}
}
