package galbetor

/**
 * What the last password setup did: whether a new password bean was created for a new user. The
 * calculator's view model marks it when the first password is saved.
 */
class PasswordSetupState {
    var isNewPassword = false
        private set
    var isNewUser = false
        private set

    fun markNewPassword() {
        isNewPassword = true
    }

    fun markNewUser() {
        isNewUser = true
    }
}
