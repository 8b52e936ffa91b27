/*
 * Contract for a request that can begin, pause and clear, report its status, and compare itself
 * with another request.
 */
package galbetor;

public interface Request2 {

  void begin();

  void clear();

  void pause();

  boolean isAnyResourceSet();

  boolean isComplete();

  boolean isRunning();

  boolean isResourceSet();

  boolean isEquivalentTo(Request2 o);
}
