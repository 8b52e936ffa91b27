package galbetor

import com.calculator.velrevel.calculator.data.CalBean
import com.calculator.velrevel.calculator.data.CalBeanRepository

/**
 * The stored password record (CalBean: password, security question, e-mail, gesture, fingerprint
 * use), read from and saved to the app database through CalBeanRepository.
 */
class PasswordStore private constructor() {
    private val repository: CalBeanRepository
        get() = CalBeanRepository.getInstance()

    fun readBeanFromDatabase(): CalBean? = repository.loadCalFromDb()

    suspend fun saveBean(bean: CalBean): Boolean = repository.saveCal(bean)

    /** True when a way to recover the password (answer, e-mail or gesture) is set. */
    fun hasSecuritySetup(): Boolean = repository.hasRecoveryInfo()

    companion object {
        private val store: PasswordStore by lazy { PasswordStore() }

        val instance: PasswordStore
            @JvmName("instance") get() = store

        @JvmStatic
        fun getInstance(): PasswordStore = store
    }
}
