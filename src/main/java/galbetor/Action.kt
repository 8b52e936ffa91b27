package galbetor

/** A callback without arguments (a dialog shown or dismissed). */
typealias Action = () -> Unit
