/*
 * Helpers that replace a null value with a default.
 */
package galbetor

abstract class NullSafeUtil {

    companion object {

        fun orDefault(value: Int?, defaultValue: Int = 0): Int {
            return value ?: defaultValue
        }

        fun orDefault(value: Long?, defaultValue: Long = 0): Long {
            return value ?: defaultValue
        }

        /**
         * Unlike the numeric versions, an empty string also falls back to the default.
         */
        fun orDefault(value: String?, default: String = ""): String {
            return if (value.isNullOrEmpty()) default else value
        }
    }
}
