/*
 * Holds optional title, button and description texts, extras and a theme value. Its member
 * extensions on SingletonHolder each set one field of the enclosing Arguments and return the same
 * holder, so they can be chained, but only inside an Arguments scope.
 */
package galbetor

import android.os.Bundle

data class Arguments(
        var title: String? = null,
        var positive: String? = null,
        /**
         * negative button text
         */
        var negative: String? = null,
        var description: String? = null,
        var extras: Bundle? = null,
        var theme: Int = 0
){
    fun SingletonHolder.withDescription(description:String): SingletonHolder {
        this@Arguments.description = description
        return this
    }
    fun SingletonHolder.withPositive(positive:String): SingletonHolder {
        this@Arguments.positive = positive
        return this
    }
    fun SingletonHolder.withNegative(negative:String): SingletonHolder {
        this@Arguments.negative = negative
        return this
    }
}
