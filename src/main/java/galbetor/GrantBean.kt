package galbetor

data class GrantBean(
    val imgResId: Int,
    val title: String,
    val description: String,
    var isOpen: Boolean,
    private val order: Int
) : Comparable<GrantBean> {
    /**
     * Never returns 0; two beans with equal order each compare as greater.
     */
    override fun compareTo(other: GrantBean): Int =
        if (order < other.order) -1 else 1
}
