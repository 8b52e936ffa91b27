package galbetor

/**
 * Told how a cloud sync request went: finish when the drive account is there, or an error and
 * the permissions needed to sign in to the drive.
 */
interface DriveSyncListener {
    fun onError(cause: String)

    fun willLogInDrive(permissions: MutableList<String>)

    fun finish()
}
