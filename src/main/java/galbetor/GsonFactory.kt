/*
 * Builds a new Gson on each call that routes Int and Double values through IntStringAdapter and
 * DoubleTypeAdapter instead of Gson's default number handling.
 */
package galbetor

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonFactory {
    fun create(): Gson {
        return GsonBuilder()
            .registerTypeAdapter(Int::class.java, IntStringAdapter())
            .registerTypeAdapter(Int::class.javaPrimitiveType, IntStringAdapter())
            .registerTypeAdapter(Double::class.java, DoubleTypeAdapter())
            .registerTypeAdapter(Double::class.javaPrimitiveType, DoubleTypeAdapter())
            .create()
    }
}
