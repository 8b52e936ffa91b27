package galbetor

/** Holds the app, clean and boost ids. */
object AppIdStore {

    /**
     * Readable anywhere; changed only through setIds.
     */
    var appId: String = ""
        private set

    var cleanId: String = ""
        private set

    private var boostId: String = ""

    fun setIds(appId: String, cleanId: String, boostId: String) {
        this.appId = appId
        this.cleanId = cleanId
        this.boostId = boostId
    }
}
