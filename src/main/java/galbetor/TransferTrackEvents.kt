package galbetor

class TransferTrackEvents : BasePreferences() {

    override fun getPrefsName(): String = "transfer_track"

    /**
     * Unknown names read true. markEvent stores false for a name, and it stays false from then on.
     */
    fun isEventTracked(eventName: String): Boolean = getBoolean(eventName, true)

    fun isFileShareFirstOpened(): Boolean = getBoolean("file_share_first_open", true)

    fun markFileShareFirstOpen() {
        putBoolean("file_share_first_open", false)
    }

    fun markEvent(eventName: String) {
        putBoolean(eventName, false)
    }

}
