/*
 * Groups the video resources found for one source url under string keys. applyParseType calls
 * download with the current parseType on every resource, so parseType must be set before the call;
 * clearSniffCache clears VideoInfoLoader's queue, not anything held here.
 */
package galbetor

data class SniffVideoEntity2(
    val sourceUrl: String,
    var parseType: Int,
    val resources: Map<String,VideoResources2>
) {

    /**
     * Builds a new list from the map's values on each read.
     */
    val resourceList get() = resources.values.toList()

    fun hasResources() = resources.isNotEmpty()

    fun applyParseType(){
        resources.values.forEach {
            it.download(parseType)
        }
    }

    fun clearSniffCache(){
        VideoInfoLoader.clearQueue()
    }

    override fun toString(): String {
        return "SniffVideoEntity(sourceUrl=$sourceUrl, parseType=$parseType, resources=$resources)"
    }
}
