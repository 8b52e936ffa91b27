package galbetor

/** A two-flag answer, as ConfirmExtraDialog gives it: the extra checkbox's state and the button pressed. */
typealias BooleanPairCallback = (Boolean, Boolean) -> Unit
