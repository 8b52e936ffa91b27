/*
 * Builds options that carry a CrossFadeFactory. forDuration and withDuration create a Builder,
 * setBuilder builds the factory from it, and setFactory passes that factory to the inherited
 * OooO0Oo call.
 */
package galbetor;

/** Provides easy access to common cross fade animations. */
public final class CrossFadeOptions extends com.bumptech.glide.OooO0oo {

    public static CrossFadeOptions forDuration(int duration) {
        return new CrossFadeOptions().withDuration(duration);
    }

    public CrossFadeOptions withDuration(int duration) {
        return setBuilder(new CrossFadeFactory.Builder(duration));
    }

    public CrossFadeOptions setBuilder(CrossFadeFactory.Builder builder) {
        return setFactory(builder.build());
    }

    public CrossFadeOptions setFactory(CrossFadeFactory factory) {
        // The cast requires the inherited call to return a CrossFadeOptions.
        return (CrossFadeOptions) OooO0Oo(factory);
    }

    @Override
    public boolean equals(Object o) {
        // Equality needs both the superclass check and a CrossFadeOptions argument; hashCode stays
        // with the superclass to match.
        return o instanceof CrossFadeOptions && super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
