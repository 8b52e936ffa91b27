/*
 * Supplies a shared log tag: the simple class name of FbNativeBannerController.
 */
package galbetor

object AdLogTag {
    val TAG: String = FbNativeBannerController::class.java.simpleName
}
