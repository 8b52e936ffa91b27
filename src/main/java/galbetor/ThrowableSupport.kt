/*
 * Calls Throwable.addSuppressed through reflection, looking the method up once when the nested
 * Methods object is first used. If no one-argument Throwable overload is found, addSuppressed does
 * nothing. getRandom returns a new RandomProvider on every call.
 */
package galbetor

import java.lang.reflect.Method
import kotlin.random.Random

abstract class ThrowableSupport {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (Methods.addSuppressedMethod != null) {
            Methods.addSuppressedMethod.invoke(cause, exception)
        }
    }

    open fun getRandom(): Random = RandomProvider()

    private object Methods {
        @JvmField
        val addSuppressedMethod: Method?
        @JvmField
        val getSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods.asIterable()
            this.addSuppressedMethod =
                methods.firstOrNull { it.name == "addSuppressed" && it.parameterTypes.single() == Throwable::class.java }
            this.getSuppressedMethod = methods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
