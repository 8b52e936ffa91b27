/*
 * Subclass of AdRequestBase that passes null to its parent constructor.
 */
package galbetor;

public class FallbackHolder extends AdRequestBase {
  protected FallbackHolder() {
    super(null);
  }
}
