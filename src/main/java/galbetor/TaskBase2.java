/*
 * Abstract task requiring runFirst and runSecond, with empty overridable start and stop hooks.
 */
package galbetor;

public abstract class TaskBase2 {
  public abstract void runFirst();

  public abstract void runSecond();

  public void onStart() {}

  public void onStop() {}
}
