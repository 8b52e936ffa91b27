/*
 * Holds a single decision slot: _consensus starts at NO_DECISION and proposeConsensus installs
 * only the first proposed value by compare-and-set, while later proposals get back the winning
 * value. convert calls prepareValue only while the slot is still undecided, then passes the agreed
 * decision to complete. Every caller therefore completes with the same decision, even if several
 * raced to prepare one.
 */
package galbetor;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Describes a prepared consensus operation
 */
public abstract class ConsensusNode<T> extends ComparableItem {

    private static final AtomicReferenceFieldUpdater consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(ConsensusNode.class, Object.class, "_consensus");

    private volatile Object _consensus = DecisionConstants.NO_DECISION;

    public long getSequence() {
        return 0L;
    }

    @Override
    public ConsensusNode<?> getRank() {
        return this;
    }


    public abstract Object prepareValue(T val);

    public abstract void complete(T val, Object failure);

    // Stores the first proposed decision and returns the decision that was stored
    public final Object proposeConsensus(Object value) {
        Object decision = _consensus;
        if (decision != DecisionConstants.NO_DECISION) {
            return decision;
        }
        if (consensusUpdater.compareAndSet(this, DecisionConstants.NO_DECISION, value)) {
            return value;
        }
        // The compare-and-set lost, so another thread stored its decision first; rereading returns
        // that winner.
        return _consensus;
    }

    @Override
    public final Object convert(Object val) {
        Object decision = _consensus;
        if (decision == DecisionConstants.NO_DECISION) {
            decision = proposeConsensus(prepareValue((T) val));
        }
        complete((T) val, decision);
        return decision;
    }
}
