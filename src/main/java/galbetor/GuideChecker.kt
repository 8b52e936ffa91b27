package galbetor

/**
 * The first-start guide leads a user who has only set a password to the security setup (question,
 * email, gesture or fingerprint). It counts as done once any of them is stored.
 */
object GuideChecker {
    fun isGuideDone(): Boolean = CalBeanRepository.getInstance().hasSecurityLock()
}
