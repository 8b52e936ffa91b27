/*
 * Glide TransitionOptions subtype with no options of its own; equals first requires another
 * TranscodeRequestBuilder, then defers to the superclass.
 */
package galbetor;

public final class TranscodeRequestBuilder<TranscodeType> extends com.bumptech.glide.TransitionOptions<TranscodeRequestBuilder<TranscodeType>, TranscodeType> {


    @Override
    public boolean equals(Object o) {
        return o instanceof TranscodeRequestBuilder ? super.equals(o) : false;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
