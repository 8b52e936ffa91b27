/*
 * Holds one eagerly created instance, and the private constructor prevents any others.
 */
package galbetor;

public final class UnitSingleton extends NonInstantiableBase {

  public static final UnitSingleton instance = new UnitSingleton();

  private UnitSingleton() {
    super(null);
  }

}
