package galbetor

import com.calculator.velrevel.R

/**
 * The avatars a transfer user can pick, in two groups of eight. Callers keep the flat index (0 to
 * 15) of the chosen one.
 */
object TransferAvatarRepository {

    private const val KEY = "transfer"

    /** The key transfer screens pass to the player and viewers they open. */
    fun getKey(): String = KEY

    /**
     * Two groups of exactly eight; getAvatar divides by 8, so every group must stay full at eight
     * entries.
     */
    private val avatarGroups: List<List<Int>> = listOf(
        listOf(
            R.drawable.ic_transfer_head1, R.drawable.ic_transfer_head2, R.drawable.ic_transfer_head3,
            R.drawable.ic_transfer_head4, R.drawable.ic_transfer_head5, R.drawable.ic_transfer_head6,
            R.drawable.ic_transfer_head7, R.drawable.ic_transfer_head8
        ),
        listOf(
            R.drawable.ic_transfer_head9, R.drawable.ic_transfer_head10, R.drawable.ic_transfer_head11,
            R.drawable.ic_transfer_head12, R.drawable.ic_transfer_head13, R.drawable.ic_transfer_head14,
            R.drawable.ic_transfer_head15, R.drawable.ic_transfer_head16
        )
    )

    /**
     * Flat index over both groups: 11 gives group 1, slot 3, which is head12. Only 0 to 15 are
     * valid; anything else, negatives included, fails the lookup.
     */
    fun getAvatar(i: Int): Int = avatarGroups[i / 8][i % 8]

    /** The shared list itself, not a copy. */
    fun getAvatarGroups(): List<List<Int>> = avatarGroups
}
