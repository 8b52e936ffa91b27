/*
 * Another empty marker interface that declares no methods or constants.
 */
package galbetor;

public interface OptionalMarker {
}
