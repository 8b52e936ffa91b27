/*
 * Hands out the transition to use for a loaded image. Results from the memory cache get the object
 * from NoOpEncoder2.getInstance(). Any other source gets a CrossFadeTransition built from the
 * stored duration and flag, and that transition is kept and reused.
 */
package galbetor;

import com.bumptech.glide.load.DataSource;

/** A factory class that produces cross fade animations. */
public class CrossFadeFactory implements EncoderFactory {
    private final int duration;
    private final boolean crossFade;
    private CrossFadeTransition transition;

    protected CrossFadeFactory(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    /**
     * Created on the first request and cached, so every later non-memory-cache call returns the
     * same transition object.
     */
    private DrawableTarget getTransition() {
        if (transition == null) {
            transition = new CrossFadeTransition(duration, crossFade);
        }
        return transition;
    }

    @Override
    public DrawableTarget getTransition(DataSource dataSource, boolean isFirstResource) {
        return dataSource == DataSource.MEMORY_CACHE ? NoOpEncoder2.getInstance() : getTransition();
    }

    /** A builder for {@link CrossFadeFactory}. */
    public static class Builder {
        private final int duration;
        private boolean crossFade;

        public Builder(int durationMillis) {
            this.duration = durationMillis;
        }

        public CrossFadeFactory build() {
            return new CrossFadeFactory(duration, crossFade);
        }
    }
}
