/*
 * Glide transition factory for Drawables. Results served from the memory cache get the no-op
 * transition. All other sources share one CrossFadeTransition, built lazily on first use with the
 * stored duration and cross-fade flag.
 */
package galbetor;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

/**
 * Drawable 交叉淡入过渡工厂，命中内存缓存时不做过渡。
 */
public class CrossFadeTransitionFactory implements ResourceTransitionFactory<Drawable> {

	private final int duration;
	private final boolean isCrossFadeEnabled;
	/**
	 * Cached after the first buildFactory call so every non-memory-cache result reuses one
	 * transition object.
	 */
	private CrossFadeTransition factory;

	protected CrossFadeTransitionFactory(int duration, boolean isCrossFadeEnabled) {
		this.duration = duration;
		this.isCrossFadeEnabled = isCrossFadeEnabled;
	}

	private ResourceTransition<Drawable> buildFactory() {
		if (factory == null) {
			factory = new CrossFadeTransition(duration, isCrossFadeEnabled);
		}
		return factory;
	}

	@Override
	public ResourceTransition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
		// isFirstResource is not consulted; only the data source decides the choice.
		return dataSource == DataSource.MEMORY_CACHE ? NoOpTransition.getNoTransition() : buildFactory();
	}

	public static class Builder {
		private final int duration;
		/**
		 * Defaults to false, and build() passes whatever value it holds.
		 */
		private boolean isCrossFadeEnabled;

		public Builder(int duration) {
			this.duration = duration;
		}

		public CrossFadeTransitionFactory build() {
			return new CrossFadeTransitionFactory(duration, isCrossFadeEnabled);
		}
	}
}
