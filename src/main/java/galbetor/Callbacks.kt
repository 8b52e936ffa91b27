package galbetor

/** A callback that takes a yes/no answer (confirmed, granted, succeeded). */
typealias BooleanCallback = (Boolean) -> kotlin.Unit

/** A callback with no arguments and no result. */
typealias NoArgCallback = () -> kotlin.Unit
