/*
 * Guard that throws from checkReleased once it is marked released. The private constructor leaves
 * create, with its nested implementation, as the only source of instances.
 */
package galbetor;

public abstract class ReleaseGuard {
    public static ReleaseGuard create() {
        return new ReleaseGuardImpl();
    }

    /**
     * This method is package-private, so only code in galbetor can set or clear the released flag.
     */
    abstract void setReleased(boolean isReleased);

    public abstract void checkReleased();

    private ReleaseGuard() {}

    private static class ReleaseGuardImpl extends ReleaseGuard {
        /**
         * volatile makes a release set on one thread visible to checkReleased on another.
         */
        private volatile boolean released;

        @Override
        public void setReleased(boolean isReleased) {
            released = isReleased;
        }

        @Override
        public void checkReleased() {
            if (released) {
                // So any future access will immediately throw an IllegalStateException.
                throw new IllegalStateException("Already released");
            }
        }
    }
}
