/*
 * Holds a search key with the millisecond time it was created, compared and hashed on both fields.
 */
package galbetor

class SearchKeyEntity(
    val searchKey: String = "",
    val timeStamp: Long = System.currentTimeMillis()
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchKeyEntity) return false
        if (this.searchKey != other.searchKey) return false
        // Because the timestamp counts, the same key recorded at two different milliseconds gives
        // unequal entities.
        if(this.timeStamp != other.timeStamp) return false
        return true
    }

    override fun hashCode(): Int {
        var result = searchKey.hashCode()
        result = 31 * result + timeStamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchKeyEntity(searchKey=$searchKey, timeStamp=$timeStamp)"
    }

}
