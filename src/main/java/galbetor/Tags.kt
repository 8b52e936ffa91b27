/*
 * Immutable tag map; create copies the input, so later changes to the caller's map don't leak in.
 */
package galbetor

data class Tags private constructor(val tags: Map<*,*>){
    companion object{
        @JvmField
        val EMPTY = Tags(emptyMap<Any?,Any?>())

        fun create(data: Map<*,*>): Tags{
            return Tags(data.toMap<Any?,Any?>())
        }
    }
}
