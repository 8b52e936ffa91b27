/*
 * ensureLoaded has an empty body; calling it only initializes this class.
 */
package galbetor;

public abstract class PlatformStubs {
  public static void ensureLoaded() {
  }
}
