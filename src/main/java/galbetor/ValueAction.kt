package galbetor

/** A callback that receives a chosen value, such as a playback speed. */
typealias ValueAction = (Float) -> Unit
