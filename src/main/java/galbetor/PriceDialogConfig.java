/*
 * Declares a final subclass of DefaultDialogConfig that adds nothing.
 */
package galbetor;

public final class PriceDialogConfig extends DefaultDialogConfig {}
