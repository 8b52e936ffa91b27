/*
 * A single shared no-op handle: dispose does nothing, childCancelled returns false, getParent
 * returns null, and the private constructor keeps INSTANCE the only object.
 */
package galbetor;

public final class NonDisposableHandle implements DisposableHandle, ChildHandle {

  public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

  private NonDisposableHandle() {
    super();
  }

  @Override
  public void dispose() {}

  @Override
  public boolean childCancelled(Throwable cause) {
    return false;
  }

  @Override
  public CoroutineJob3 getParent() {
    return null;
  }

  @Override
  public String toString() {
    return "NonDisposableHandle";
  }
}
