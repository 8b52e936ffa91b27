/*
 * Supplies message text for a SlotDescriptor, varying with the rationale flag.
 */
package galbetor;

public interface RationaleTextProvider {
    String getMessage(SlotDescriptor request, boolean shouldShowRationale);
}
