package galbetor;

/**
 * Lifecycle listener that ignores every event.
 */
class LifecycleNoOpObserver implements LifecycleListener {

  /**
   * Every callback is empty, so this observer has no effect on start, stop or destroy.
   */
  @Override
  public void onStart() {
    // Does nothing by default.
  }

  @Override
  public void onStop() {
    // Does nothing by default.
  }

  @Override
  public void onDestroy() {
    // Does nothing by default.
  }

 
}
