package galbetor;

import androidx.annotation.NonNull;

/**
 * Holds a "released" flag and lets callers fail fast once it is set.
 */
public abstract class Releasable {

    /**
     * A private constructor means only the nested ReleasableImpl can subclass, so create() is the
     * only source.
     */
    private Releasable() {}

    /**
     * Passing false clears the flag again, so release is not one-way.
     */
    abstract void setReleased(boolean released);

    /**
     * Returns a releasable, ready to be marked as released.
     *
     * @see #setReleased(boolean)
     * @see #throwIfReleased()
     */
    @NonNull
    public static Releasable create() {
        return new ReleasableImpl();
    }

    /**
     * Throws an {@link IllegalStateException} if this has been marked as released.
     *
     * @see #setReleased(boolean)
     */
    public abstract void throwIfReleased();

    private static class ReleasableImpl extends Releasable {

        /**
         * Volatile, so a release set on one thread is seen by throwIfReleased on another.
         */
        private volatile boolean released = false;

        @Override
        public void setReleased(boolean released) {
            this.released = released;
        }

        @Override
        public void throwIfReleased() {
            if(released) {
                throw new IllegalStateException("Already released");
            }
        }
    }

}
