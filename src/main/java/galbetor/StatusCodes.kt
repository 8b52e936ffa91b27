/*
 * Groups numeric status codes into retryable, known and special sets through static checks against
 * fixed values.
 */
package galbetor

abstract class StatusCodes {
    companion object {
        @JvmStatic
        fun isRetryable(statusCode: Int): Boolean = statusCode == 6 || statusCode == 7 || statusCode == 8 || statusCode == 9 || statusCode == 11

        @JvmStatic
        fun isKnownCode(statusCode: Int): Boolean =
            CollectionUtils.asList(50001, 50025, 50027, 50035, 50036, 50030, 50043, 50041).contains(statusCode)

        fun isSpecialCode(statusCode: Int): Boolean = statusCode == 50025

        /**
         * This excludes 50001 even though it is in the known list: 50025 gives true, while 50001
         * gives false.
         */
        fun isKnownNotDefault(statusCode: Int): Boolean = statusCode != 50001 && isKnownCode(statusCode)
    }
}
