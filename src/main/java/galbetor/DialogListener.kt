package galbetor

/** Told when a dialog is shown and when it is dismissed. */
typealias DialogListener = MaskCallback
