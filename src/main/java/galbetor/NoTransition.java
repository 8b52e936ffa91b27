package galbetor;

import com.bumptech.glide.load.DataSource;

/**
 * An {@link Transition} that performs no transition.
 *
 * @param <R>
 *            the type of the resource that will be transitioned to
 */
public class NoTransition<R> implements Transition<R> {

	/**
	 * One shared instance serves every R; the class keeps no R-typed state, so the unchecked casts
	 * below hand out this same object.
	 */
	static final NoTransition<?> instance = new NoTransition<>();

	@SuppressWarnings("unchecked")
	public static <R> Transition<R> getNoTransition() {
		return (Transition<R>) instance;
	}

	private static final TransitionFactory<?> factory = new NoTransitionFactory<>();

	@SuppressWarnings("unchecked")
	public static <R> TransitionFactory<R> getNoTransitionFactory() {
		return (TransitionFactory<R>) factory;
	}

	@Override
	public boolean transition(Object current, Transition.ViewAdapter adapter) {
		// Does nothing with the adapter and reports false for every call.
		return false; // we never animate
	}

	/**
	 * A factory class that produces a {@link NoTransition}. This factory
	 * always returns the same {@link NoTransition} instance.
	 *
	 * @param <R>
	 *            the type of the resource that will be transitioned to
	 */
	public static class NoTransitionFactory<R> implements TransitionFactory<R> {

		@SuppressWarnings("unchecked")
		@Override
		public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
			// Never allocates; every build returns the shared instance regardless of arguments.
			return (Transition<R>) instance;
		}
	}
}
