/*
 * Single-method interface that receives one Tagged object to handle.
 */
package galbetor;

public interface ErrorHandler {
  void handleError(Tagged errorObj);
}
