package galbetor

/** Hidden-notification counts per package, posted on SharedFlowBus for the desktop icon badges. */
data class PkgCountEvent(val pkgCount: Map<String, Int>)
