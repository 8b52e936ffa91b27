/*
 * Final BaseRange built from two ints b and e, also a CancellableQuery.
 */
package galbetor;

final class PairRange extends BaseRange implements CancellableQuery {
    public PairRange(int b, int e) {
        super(b, e);
    }
}
