/*
 * Holds one static method whose body does nothing when it is called.
 */
package galbetor;

public abstract class NoOpHelper2 {

  public static void noOp() {
    // Intentionally empty.
  }

}
