/*
 * Base for items ordered by the sequence number of their ConsensusNode rank; subclasses supply the
 * rank and a value conversion.
 */
package galbetor;

public abstract class ComparableItem {
    public abstract Object convert(Object obj);

    /**
     * Returns false, not an exception, when either rank is null, so two unranked items are each
     * not lower than the other.
     */
    public final boolean isLowerThan(ComparableItem otherItem) {
        ConsensusNode<?> rank = getRank();
        if (rank == null) {
            return false;
        }

        ConsensusNode other = otherItem.getRank();
        if (other == null) {
            return false;
        }

        return rank.getSequence() < other.getSequence();
    }

    public abstract ConsensusNode<?> getRank();

    @Override
    public String toString() {
        return ObjectDescriptionsKt.getSimpleClassName(this) + '@' + ObjectDescriptionsKt.identityHashHex(this);
    }
}
