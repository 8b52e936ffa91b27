/*
 * Mutable holder of a value plus ready and loading flags, exposed through DataHolder2. Equality
 * and hash code depend only on the wrapped value, so holders whose non-null values are equal
 * compare equal whatever their flags.
 */
package galbetor;

public final class FlaggedData<T> implements DataHolder2<T> {
    private T data;
    private boolean ready;
    private boolean loading;

    public FlaggedData(T data, boolean ready, boolean loading) {
        this.data = data;
        this.ready = ready;
        this.loading = loading;
    }

    /**
     * Default-argument bridge. Bit 2 of n forces ready to false and bit 4 forces loading to true;
     * for example, n = 6 gives (obj, false, true), and n = 0 keeps the passed flags.
     */
    public FlaggedData(Object obj, boolean bl, boolean bl2, int n, DefaultConstructorMarker defaultConstructorMarker) {
        this((T) obj, (n & 2) != 0 ? false : bl, (n & 4) != 0 ? true : bl2);
    }

    @Override
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    @Override
    public boolean isReady() {
        return this.ready;
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public boolean isLoading() {
        return this.loading;
    }

    @Override
    public boolean equals(Object obj) {
        // Accepts any DataHolder2, not only FlaggedData, and compares against the other holder's
        // getData result.
        boolean retval = obj instanceof DataHolder2;
        if (retval) {
            Object data = this.data;
            if (data != null) {
                retval = data.equals(((DataHolder2) obj).getData());
            } else {
                retval = false;
            }
        } else {
            retval = false;
        }
        return retval;
    }

    @Override
    public T getData() {
        return this.data;
    }

    @Override
    public int hashCode() {
        Object data = this.getData();
        // For example, data hashing to 2 gives 62, and null data gives 0.
        int datahashcode = (data != null ? data.hashCode() : 0) * 31;
        return datahashcode;
    }
}
