package galbetor

data class GrantBean(
    val imgResId: Int,
    val title: String,
    val description: String,
    var isOpen: Boolean,
    private val order: Int
) : Comparable<GrantBean> {
    /**
     * Compares by order; two beans with equal order compare as equal.
     */
    override fun compareTo(other: GrantBean): Int =
        order.compareTo(other.order)
}
