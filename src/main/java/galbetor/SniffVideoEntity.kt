package galbetor

data class SniffVideoEntity(val sourceUrl: String, var parseType: Int,
        val resources: MutableMap<String, VideoResources>) {
    val resourceList: List<VideoResources>
        get() = this.resources.values.toList()

    val isHasResources: Boolean
        get() = !this.resources.isEmpty()

    /**
     * Pushes the current parseType to every resource; change parseType first, then call this.
     */
    fun applyParseType() {
        for (resource in this.resources.values) {
            resource.download(this.parseType)
        }
    }

    /**
     * Only clears the manager's queue; resources held by this entity stay as they are.
     */
    fun reload() {
        VideoMetadataLoader.clearQueue()
    }
}
