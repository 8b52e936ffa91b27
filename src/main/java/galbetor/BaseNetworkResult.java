/*
 * Memberless abstract class; extending it contributes nothing beyond a common type.
 */
package galbetor;

public abstract class BaseNetworkResult {
}
