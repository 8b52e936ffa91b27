/*
 * Abstract class whose one static method, reserve, returns immediately without doing anything.
 */
package galbetor;

public abstract class Reserved27 {
  public static void reserve() {
  }
}
