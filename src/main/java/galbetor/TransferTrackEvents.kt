/*
 * One-shot flags in the transfer_track preferences: each reads true until its mark method stores
 * false, so it reports true only before marking.
 */
package galbetor

class TransferTrackEvents : BasePreferences() {

    override val prefsName: String = "transfer_track"

    fun isEventTracked(eventName: String): Boolean = getBoolean5(eventName, true)

    fun isFileShareFirstOpened(): Boolean = getBoolean5("file_share_first_open", true)

    fun markFileShareFirstOpen() {
        putBoolean4("file_share_first_open", false)
    }

    fun markEvent(eventName: String) {
        putBoolean4(eventName, false)
    }

}
