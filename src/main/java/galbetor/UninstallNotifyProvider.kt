package galbetor

/**
 * Placement ids, switch and delay of the notification shown after an app is uninstalled, as
 * com.calculator.velrevel.launcher.UninstallNotifyConfig provides them.
 */
interface UninstallNotifyProvider {
    val firstId: String
    val secondId: String
    val thirdId: String
    val enabled: Boolean
    /** How long after the uninstall the notification waits, as the remote value gives it. */
    val delay: Long
}
